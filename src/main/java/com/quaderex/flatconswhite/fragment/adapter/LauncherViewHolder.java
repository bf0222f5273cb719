/*
 * Looks up a launcher row's views once when the holder is created, so LauncherAdapter can bind
 * rows without repeated findViewById calls.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;

public final class LauncherViewHolder extends RecyclerView.ViewHolder {
    TextView title;
    ImageView icon;
    TextView installed;
    View card;
    View header;

    public LauncherViewHolder(View view) {
        super(view);
        this.title = ((TextView) view.findViewById(R.id.launcher_title));
        this.icon = ((ImageView) view.findViewById(R.id.launcher_icon));
        this.card = view.findViewById(R.id.card_back);
        this.installed = ((TextView) view.findViewById(R.id.launcher_installed));
        // The cast throws ClassCastException unless card_header is a RelativeLayout, even though
        // the field is typed as View.
        this.header = (RelativeLayout) view.findViewById(R.id.card_header);
    }
}
