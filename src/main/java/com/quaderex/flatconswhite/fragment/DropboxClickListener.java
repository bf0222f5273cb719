/*
 * Opens a fixed web link with the VIEW action when the view it is attached to is clicked. The
 * HomeFragment is used both to start the activity and as the context for the toast.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quaderex.flatconswhite.ThemeApp;
import com.b.a.a.a.aq;

final class DropboxClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    DropboxClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        ThemeApp.getTracker().a(aq.a("ui_action", "button_press", "view_screens").a());
        // The Intent names no component, so Android chooses the handling app from the URI's
        // scheme.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://www.dropbox.com/sh/exampleshare/placeholder"));
        // If no installed app can handle the VIEW intent, a short toast is shown instead of a
        // crash.
        try {
            this.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this.fragment.getActivity(), "Gonna need the Play Store for that", Toast.LENGTH_SHORT).show();
        }
    }
}
