/*
 * Shows a RecyclerView grid of sticker thumbnails taken from the static list
 * StickerLast.modal_stiker1s, decoding each one from assets by joining its directory and file
 * name. Tapping a thumbnail decodes the same asset again and passes the bitmap to
 * StickerLast.Sticker.addSticker.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class Sticker_1_Adapter extends RecyclerView.Adapter<Sticker_1_Adapter.MyViewHolder> {

    Context mContext;

    public Sticker_1_Adapter( Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public Sticker_1_Adapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The third argument, attachToRoot, is false because the RecyclerView attaches the row
        // itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_single, parent, false);
        return new Sticker_1_Adapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Sticker_1_Adapter.MyViewHolder holder, final int position) {
        // The asset path is getDirName() plus "/" plus getStiker(), decoded again on every bind.
        holder.Sicon.setImageBitmap(StickerLast.getBitmapFromAssets(StickerLast.modal_stiker1s.get(position).getDirName() + "/" + StickerLast.modal_stiker1s.get(position).getStiker()));
        holder.Sicon.setTag(position);
        holder.Sicon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The listener captures the bind-time position and decodes a fresh bitmap on each
                // tap instead of reusing the one shown.
                StickerLast.Sticker.addSticker(StickerLast.getBitmapFromAssets(StickerLast.modal_stiker1s.get(position).getDirName() + "/" + StickerLast.modal_stiker1s.get(position).getStiker()));
            }
        });


    }

    @Override
    public int getItemCount() {
        return StickerLast.modal_stiker1s.size();

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView Sicon;

        public MyViewHolder(View view) {
            super(view);
            Sicon = (ImageView) view.findViewById(R.id.grid_single_img);
        }
    }
}
