/*
 * Adapter over a fixed array of drawable ids, one ImageView row per id. Each bind sets a click
 * handler that passes the row's current position and its id to the single listener set through
 * setListner. The count and the images come straight from the array, which is held as given.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Shows drawables by resource id; a tap goes to the OnItemClickListener with the position and id.
 */
public class RecyclerResAdapter extends RecyclerView.Adapter<RecyclerResAdapter.ViewHolder> {
    private final Context context;
    private final int[] resIds;
    /**
     * Null until setListner is called; taps before then are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onImageClick(int position, int drawableId);
    }

    public RecyclerResAdapter(Context context, int[] resIds) {
        this.context = context;
        this.resIds = resIds;
    }

    public void setListner(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.res_item, parent, false));
    }

    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.image.setImageResource(resIds[position]);
        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The position is read when the tap happens, not kept from bind time, so it stays
                // right after the list shifts. Taps while the holder has no position are dropped.
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onImageClick(position, resIds[position]);
                }
            }
        });
    }

    public int getItemCount() {
        return resIds.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.res_image);
        }
    }
}
