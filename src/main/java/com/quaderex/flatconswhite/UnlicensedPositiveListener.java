/*
 * Handles the unlicensed dialog's positive button in one of two modes fixed at construction. In
 * retry mode a fresh LicenseFragment replaces the content frame, so the licence check runs again.
 * Otherwise the store listing for this app's own package name is opened.
 */
package com.quaderex.flatconswhite;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quaderex.flatconswhite.fragment.LicenseFragment;

/**
 * The unlicensed dialog's positive button: Retry runs the licence check again, Buy opens this
 * app's store page.
 */
final class UnlicensedPositiveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final boolean retry;

    UnlicensedPositiveListener(MainActivity activity, boolean retry) {
        this.activity = activity;
        this.retry = retry;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (retry) {
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, new LicenseFragment(), "license").commit();
            return;
        }
        // A market: URI needs an installed store app to resolve it; when none does, the same
        // listing is opened as a web page instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }
}
