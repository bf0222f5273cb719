package com.quaderex.flatconswhite.fragment.adapter;

/**
 * Progress callback handed to the loader. It holds the adapter and adds no behaviour of its own.
 */
final class WallpaperProgressListener implements com.e.a.b.f.b {
    final WallpaperAdapter adapter;

    WallpaperProgressListener(WallpaperAdapter wallpaperAdapter) {
        this.adapter = wallpaperAdapter;
    }
}
