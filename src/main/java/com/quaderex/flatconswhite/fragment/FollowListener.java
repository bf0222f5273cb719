package com.quaderex.flatconswhite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaderex.flatconswhite.ThemeApp;

/**
 * Opens the developer's social page in a browser and records a button-press analytics event first.
 */
final class FollowListener
        implements View.OnClickListener
{
    final AboutFragment fragment;

    FollowListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // Runs before startActivity, so it still happens when startActivity throws for want of a
        // browser.
        ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "follow").a());
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://social.example/icon-pack"));
        // Started through the fragment, which must still be attached to an activity.
        fragment.startActivity(intent);
    }
}
