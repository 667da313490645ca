/*
 * RecyclerView adapter over a list of MoreAppItemObject held as given. Each bind fills the row's
 * icon and name and sets a click handler that sends the item's link out as an ACTION_VIEW intent.
 * The ViewHolder finds the two child views once, so binding does no lookups.
 */
package com.ixlador.glitterphotoeffecteditor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

/**
 * The main screen's app strip. Tapping an item opens its store link.
 */
public class MoreAppViewAdapter extends RecyclerView.Adapter<MoreAppViewAdapter.ViewHolder> {
    private final Context context;
    private final List<MoreAppItemObject> itemList;

    public MoreAppViewAdapter(Context context, List<MoreAppItemObject> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.more_app_item, parent, false));
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click handler keeps the item bound now; a later bind of the same row
        // replaces the handler.
        final MoreAppItemObject item = itemList.get(position);
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {
                    // The link is parsed as a Uri, and the system picks whichever installed app
                    // handles it.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink())));
                } catch (ActivityNotFoundException e) {
                    // Uses the application context, so the toast does not depend on the screen
                    // that was tapped.
                    Toast.makeText(context.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public int getItemCount() {
        return itemList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.more_app_icon);
            name = (TextView) itemView.findViewById(R.id.more_app_name);
        }
    }
}
