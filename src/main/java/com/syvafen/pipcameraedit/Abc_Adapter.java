/*
 * Shows one tappable image cell for each entry in the shared StickerLast.abc_list, decoding each
 * image from assets at the path "dirName/stiker". Tapping a cell decodes that asset again and
 * hands the new bitmap to StickerLast.Sticker.addSticker.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Abc_Adapter extends RecyclerView.Adapter<Abc_Adapter.MyViewHolder> {
    Context mContext;

    public Abc_Adapter(Context mContext) {
        this.mContext = mContext;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView Sicon;


        public MyViewHolder(View view) {
            super(view);
            // The view id comes from the grid_single layout inflated in onCreateViewHolder.
            Sicon = (ImageView) view.findViewById(R.id.grid_single_img);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves adding the row to the parent to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_single, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Nothing is cached, so each bind decodes a new bitmap from assets.
        holder.Sicon.setImageBitmap(StickerLast.getBitmapFromAssets(StickerLast.abc_list.get(position).getDirName() + "/" + StickerLast.abc_list.get(position).getStiker()));
        holder.Sicon.setTag(position);
        holder.Sicon.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // The position was captured as final when the cell was bound, and each tap decodes
                // a new bitmap.
                StickerLast.Sticker.addSticker(StickerLast.getBitmapFromAssets(StickerLast.abc_list.get(position).getDirName() + "/" + StickerLast.abc_list.get(position).getStiker()));

            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared static list on every call.
        return StickerLast.abc_list.size();
    }
}
