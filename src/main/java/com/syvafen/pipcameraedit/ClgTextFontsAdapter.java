/*
 * A RecyclerView adapter over a list of font family names. Each bound cell draws its sample text
 * in a typeface built from that name in normal style. A tap on the cell sets that same typeface on
 * StickerLast's static textbubble, so the choice applies at once and no selection state is kept
 * here.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One cell per font family name, showing a sample in that font. A tap sets the font on
 * StickerLast.textbubble.
 */
public class ClgTextFontsAdapter extends RecyclerView.Adapter<ClgTextFontsAdapter.MyViewHolder> {

    ArrayList<String> fonts;
    Context mContext;

    public ClgTextFontsAdapter(ArrayList<String> fonts, Context mContext) {
        this.fonts = fonts;
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Built on every bind, and the click handler captures this instance, so a recycled holder
        // gets a fresh listener for its new position.
        final Typeface typeface = Typeface.create(fonts.get(position), Typeface.NORMAL);
        holder.font_text.setTypeface(typeface);
        holder.font_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StickerLast.textbubble.setTypeface(typeface);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView font_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            font_text = (TextView) itemView.findViewById(R.id.font_text);
        }
    }
}
