package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.c.a.ToggleState;

/**
 * Dialog callback used when there is no connection. The positive action leaves the wallpaper
 * screen and restores the toolbar, the same way the Exit menu item does.
 */
final class NoInternetDialogCallback
        extends com.afollestad.materialdialogs.l
{
    final WallpaperFullFragment fragment;

    NoInternetDialogCallback(WallpaperFullFragment wallpaperFullFragment)
    {
        super();
        fragment = wallpaperFullFragment;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.f dialog)
    {
        ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "apply_wallpaper", "No Internet").a());
        fragment.getFragmentManager().c();
        NavDrawerActivity.toolbar.setTitle(fragment.actionBarTitle);
        // This uses the theme colour, whereas Exit restores actionbar_bg, so the two exit paths
        // leave different toolbar colours.
        NavDrawerActivity.toolbar.setBackgroundColor(fragment.getResources().getColor(R.color.theme));
        com.f.a.a_2 tintManager = new com.f.a.a_2(fragment.getActivity());
        tintManager.a();
        tintManager.b();
        fragment.activity.invalidateOptionsMenu();
        ToggleState.setEnabled(false);
        dialog.dismiss();
    }
}
