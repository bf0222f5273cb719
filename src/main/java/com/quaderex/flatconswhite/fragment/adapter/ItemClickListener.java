/*
 * Forwards a click on a launcher row to LauncherAdapter's listener, together with the position
 * captured at bind time.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final int position;
    final LauncherAdapter adapter;

    ItemClickListener(LauncherAdapter launcherAdapter, int position) {
        this.adapter = launcherAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, and while it is null the click is ignored.
        if (this.adapter.listener != null)
            this.adapter.listener.onItemClick(this.position);
    }
}
