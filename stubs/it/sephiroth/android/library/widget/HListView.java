package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * Stand-in for the HListView library's horizontal list, which no registry here serves: a
 * scrolling row of its adapter's views, made again when the adapter's data changes. A tap on a
 * cell calls the listener with that cell's position and the adapter's item id.
 */
public class HListView extends AdapterView<ListAdapter> {

    private final LinearLayout row;
    private ListAdapter mAdapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setAdapter(ListAdapter adapter) {
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(observer);
        fillRow();
    }

    private void fillRow() {
        // All items get views at once; the real list only binds those on screen.
        int count = mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            // Each old cell is handed back to the adapter to be bound again.
            View old = row.getChildAt(i);
            View cell = mAdapter.getView(i, old, row);
            if (cell != old) {
                if (old != null)
                    row.removeViewAt(i);
                row.addView(cell, i);
            }
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No null check here: the real list ignores a tap when no item click listener
                    // is set.
                    mOnItemClickListener.onItemClick(HListView.this, v, position, mAdapter.getItemId(position));
                }
            });
        }
        if (row.getChildCount() > count)
            row.removeViews(count, row.getChildCount() - count);
    }
}
