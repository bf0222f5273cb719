package com.quaderex.flatconswhite.fragment.adapter;

import android.graphics.Bitmap;
import android.view.View;
import androidx.palette.graphics.Palette;

import com.quaderex.flatconswhite.core.wallpaper.WallpaperItem;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Image-load callbacks for one row. onLoadingStarted shows the progress bar, while onLoadingFailed
 * or a successful load hides it. The title is set only once the bitmap arrives.
 */
final class WallpaperLoadListener extends SimpleImageLoadingListener {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;
    final WallpaperItem wallpaper;

    WallpaperLoadListener(WallpaperAdapter wallpaperAdapter, WallpaperViewHolder viewHolder, WallpaperItem wallpaperItem) {
        this.adapter = wallpaperAdapter;
        this.holder = viewHolder;
        this.wallpaper = wallpaperItem;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        this.holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.holder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        this.holder.progress.setVisibility(View.GONE);
        // Until this runs, a recycled row keeps showing its previous title.
        this.holder.title.setText(this.wallpaper.title);
        // Tint the title bar from the loaded image's colours
        Palette.from(bitmap).generate(new PaletteListener(this));
    }
}
