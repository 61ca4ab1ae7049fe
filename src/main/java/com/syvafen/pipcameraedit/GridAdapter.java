/*
 * Shows each entry of Editor.iconsForWebpsFreme as a thumbnail in a RecyclerView grid, and the
 * item count is that list's size. Each thumbnail is decoded from the assets file
 * "directory/frame". A tap stores the tapped index in CommonUtility.getPosition, loads the same
 * asset into Editor.webp, and starts a new Editor.AsyncGpuTask. Binding reads the list by index,
 * so the list must not shrink while the grid is shown.
 */
package com.syvafen.pipcameraedit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GridAdapter extends RecyclerView.Adapter<GridAdapter.MyViewHolder> {

    Context mContext;

    public GridAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // Builds the asset path from the entry's two strings. For example, "frames" and "3.png"
        // give "frames/3.png".
        holder.inside_single_img.setImageBitmap(Editor.getBitmapFromAssets(Editor.iconsForWebpsFreme.get(position).getDirectory() + "/" + Editor.iconsForWebpsFreme.get(position).getFrame()));

        holder.inside_single_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is stored before the task is started. An AsyncTask instance can run
                // only once, so each tap creates a new one.
                CommonUtility.getPosition = position;

                Editor.webp.setImageBitmap(Editor.getBitmapFromAssets(Editor.iconsForWebpsFreme.get(position).getDirectory() + "/" + Editor.iconsForWebpsFreme.get(position).getFrame()));

                new Editor.AsyncGpuTask().execute();

            }
        });
    }


    @Override
    public int getItemCount() {
        return Editor.iconsForWebpsFreme.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView inside_single_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            inside_single_img = (ImageView) itemView.findViewById(R.id.inside_single_img);


        }
    }
}
