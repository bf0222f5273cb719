/*
 * Opens a Play Store search for the publisher when its view is clicked, after handing three label
 * strings to the app tracker. The intent is started through the AboutFragment passed to the
 * constructor.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.quaderex.flatconswhite.ThemeApp;

final class PlayStoreClickListener
        implements View.OnClickListener
{
    final AboutFragment fragment;

    PlayStoreClickListener(AboutFragment aboutFragment)
    {
        fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // The tracker call comes before the launch attempt, so it runs even when no store app is
        // installed.
        ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "visit_themeworks_playstore").a());
        // A market: URI needs an app that handles it. Without one, the user sees a short toast
        // instead.
        Intent intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("market://search?q=pub:ThemeWorks"));
        try
        {
            fragment.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {
            // The toast uses getActivity() as its context, so the fragment must still be attached.
            Toast.makeText(fragment.getActivity(), "Gonna need the Play Store for that", Toast.LENGTH_SHORT).show();
        }
    }
}
