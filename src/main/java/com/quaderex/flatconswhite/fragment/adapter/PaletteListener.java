/*
 * Receives the palette generated in the background from a loaded wallpaper and tints that row's
 * title bar with its vibrant colour.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import androidx.palette.graphics.Palette;

final class PaletteListener implements Palette.PaletteAsyncListener {
    final WallpaperLoadListener loader;

    PaletteListener(WallpaperLoadListener wallpaperLoadListener) {
        this.loader = wallpaperLoadListener;
    }

    @Override
    public final void onGenerated(Palette palette) {
        Palette.Swatch vibrant = palette.getVibrantSwatch();
        if (vibrant != null) {
            this.loader.holder.bar.setBackgroundColor(vibrant.getRgb());
            // An alpha of 150 out of 255 leaves the bar about 59% opaque.
            this.loader.holder.bar.getBackground().setAlpha(150);
        }
    }
}
