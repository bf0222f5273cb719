/*
 * Binds LauncherItem entries to card rows in a RecyclerView. onCreateViewHolder inflates a row
 * into a LauncherViewHolder. onBindViewHolder fills title, icon and status, colours the card by
 * the saved theme, and attaches an ItemClickListener that reports the position to the public
 * listener.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.c.ThemePrefs;

import java.util.ArrayList;

public final class LauncherAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Filled by callers; nothing here calls a notify method, so the RecyclerView sees edits only
     * when the caller notifies it.
     */
    public final ArrayList items;
    public OnItemClickListener listener;

    public LauncherAdapter(Context context1) {
        context = context1;
        items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LauncherViewHolder holder = (LauncherViewHolder) viewHolder;
        // A new click listener is made on each bind, so the captured position matches the row's
        // latest binding.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        // Card background follows the selected theme
        if (ThemePrefs.getTheme(this.context) == 0)
            holder.card.setBackgroundColor(this.context.getResources().getColor(R.color.cardview_light_background));
        else
            holder.card.setBackgroundColor(this.context.getResources().getColor(R.color.cardview_dark_background));
        holder.title.setText(((LauncherItem) this.items.get(position)).title);
        holder.icon.setImageResource(((LauncherItem) this.items.get(position)).iconRes);
        holder.installed.setText(((LauncherItem) this.items.get(position)).status);
        Resources resources = this.context.getResources();
        // Only the exact string "Installed" gets the installed colour, and any other text,
        // including a different case, gets the not-installed colour. status must be non-null,
        // since equals is called on it.
        if (((LauncherItem) this.items.get(position)).status.equals("Installed"))
            holder.installed.setTextColor(resources.getColor(R.color.applycards_installed));
        else
            holder.installed.setTextColor(resources.getColor(R.color.applycards_notinstalled));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_launcher_list_item, parent, false);
        return new LauncherViewHolder(view);
    }
}
