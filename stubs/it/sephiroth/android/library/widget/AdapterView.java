/*
 * Built on HorizontalScrollView here; the library's AdapterView is a plain ViewGroup.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;

/**
 * Stand-in for the HListView library's AdapterView, which no registry here serves: the
 * horizontally scrolling base of HListView and the item click listener it calls.
 */
public abstract class AdapterView<T extends Adapter> extends HorizontalScrollView {

    OnItemClickListener mOnItemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
