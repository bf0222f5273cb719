/*
 * Progress callback passed to each displayImage call in WallpaperAdapter.getView; it ignores every
 * update, so download progress changes nothing on screen.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

final class WallpaperProgressListener implements ImageLoadingProgressListener {
    final WallpaperAdapter adapter;

    WallpaperProgressListener(WallpaperAdapter wallpaperAdapter) {
        this.adapter = wallpaperAdapter;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View view, int current, int total) {
    }
}
