/*
 * Receives the colour palette computed from a loaded wallpaper bitmap and tints both the shared
 * toolbar and the status bar with its vibrant colour.
 */
package com.quaderex.flatconswhite.fragment;

import androidx.palette.graphics.Palette;

import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

final class PaletteCallback
        implements Palette.PaletteAsyncListener
{
    final WallpaperTarget generator;

    PaletteCallback(WallpaperTarget wallpaperTarget)
    {
        generator = wallpaperTarget;
    }

    @Override
    public final void onGenerated(Palette palette)
    {
        Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
        // When the palette has no vibrant swatch, the toolbar and status bar keep their current
        // colours.
        if (vibrantSwatch != null)
        {
            NavDrawerActivity.toolbar.setBackgroundColor(vibrantSwatch.getRgb());
            // The activity is reached through the fragment held by the WallpaperTarget that
            // started palette generation.
            SystemBarTintManager tintManager = new SystemBarTintManager(generator.fragment.getActivity());
            tintManager.setStatusBarTintEnabled(true);
            int rgb = vibrantSwatch.getRgb();
            if (tintManager.isStatusBarTintEnabled())
                tintManager.setStatusBarTintColor(rgb);
        }
    }
}
