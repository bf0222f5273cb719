package com.quaderex.flatconswhite.fragment;

import android.view.View;

import com.afollestad.materialdialogs.k;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.b.a.a.a.aq;

/**
 * Opens the color-request dialog. It keeps the fragment so that the dialog callback can reach it
 * through this listener.
 */
final class ColorDialogClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    ColorDialogClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // The button press is logged before the dialog is built.
        ThemeApp.getTracker().a(aq.a("ui_action", "button_press", "view_screens").a());
        new k(fragment.getActivity())
                .a("Roboto-Light.ttf", "RobotoSlab-Light.ttf")
                .a(R.color.theme_dark)
                .a("FlatCons")
                .g()
                .b(R.string.new_color)
                .d(R.string.agree)
                .f(R.string.disagree)
                .a(new GithubLinkDialogCallback(this))
                .f().k();
    }
}
