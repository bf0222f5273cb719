/*
 * Handles the Okay button of the dialog that WallpaperFullFragment shows when there is no
 * connection. It leaves the full-screen wallpaper view and undoes what that fragment changed: it
 * pops the back stack, restores the saved toolbar title, and resets the toolbar and status bar to
 * theme colours. It then rebuilds the options menu and turns ToggleState off before dismissing.
 */
package com.quaderex.flatconswhite.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.c.a.ToggleState;
import com.readystatesoftware.systembartint.SystemBarTintManager;

final class NoInternetDialogCallback
        extends MaterialDialog.ButtonCallback
{
    final WallpaperFullFragment fragment;

    NoInternetDialogCallback(WallpaperFullFragment wallpaperFullFragment)
    {
        super();
        fragment = wallpaperFullFragment;
    }

    @Override
    public final void onPositive(MaterialDialog dialog)
    {
        ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "apply_wallpaper", "No Internet").a());
        fragment.getFragmentManager().popBackStack();
        // actionBarTitle holds the toolbar title that onActivityCreated captured before replacing
        // it with the wallpaper name.
        NavDrawerActivity.toolbar.setTitle(fragment.actionBarTitle);
        NavDrawerActivity.toolbar.setBackgroundColor(fragment.getResources().getColor(R.color.theme));
        SystemBarTintManager tintManager = new SystemBarTintManager(fragment.getActivity());
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.theme_dark);
        fragment.activity.invalidateOptionsMenu();
        ToggleState.setEnabled(false);
        dialog.dismiss();
    }
}
