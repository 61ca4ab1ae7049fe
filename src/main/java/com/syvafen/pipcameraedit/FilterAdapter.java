/*
 * A list adapter over the filters that shows one shared thumbnail with each filter's title and
 * highlights one position. setSelectFilter stores the index and calls notifyDataSetChanged, so
 * every visible cell is rebound and only the new one gets the grey background.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The curve strip: each cell shows the picture small with the filter's title. The chosen cell,
 * 0 (the unfiltered picture) at the start, has a light background.
 */
public class FilterAdapter extends BaseAdapter {

    Context mContext;
    List<FilterEffect> filters;
    Bitmap thumb;
    int selectFilter = 0;

    /**
     * The thumbnail is 96 pixels wide, with the height scaled in integer arithmetic: a 120 by 160
     * photo gives 96 * 160 / 120 = 128, so the thumbnail is 96 by 128.
     */
    public FilterAdapter(Context mContext, List<FilterEffect> filters, Bitmap bitmap) {
        this.mContext = mContext;
        this.filters = filters;
        // One small copy serves every cell.
        thumb = Bitmap.createScaledBitmap(bitmap, 96, 96 * bitmap.getHeight() / bitmap.getWidth(), true);
    }

    public int getSelectFilter() {
        return selectFilter;
    }

    public void setSelectFilter(int selectFilter) {
        this.selectFilter = selectFilter;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filters.size();
    }

    @Override
    public Object getItem(int position) {
        return filters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are reused as they are, so every field below, the background included, is
        // reset and no earlier cell's state carries over.
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.filter_item, parent, false);
        ((ImageView) convertView.findViewById(R.id.filter_img)).setImageBitmap(thumb);
        ((TextView) convertView.findViewById(R.id.filter_title)).setText(filters.get(position).getTitle());
        convertView.setBackgroundColor(position == selectFilter ? Color.LTGRAY : Color.TRANSPARENT);
        return convertView;
    }
}
