package com.quaderex.flatconswhite.fragment.adapter;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.quaderex.flatconswhite.core.wallpaper.WallpaperItem;

/**
 * Image-load callbacks for one row. a() shows the progress bar, while b() or a successful load
 * hides it. The title is set only once the bitmap arrives.
 */
final class WallpaperLoadListener extends com.e.a.b.f.c {
    final WallpaperAdapter adapter;
    final WallpaperViewHolder holder;
    final WallpaperItem wallpaper;

    WallpaperLoadListener(WallpaperAdapter wallpaperAdapter, WallpaperViewHolder viewHolder, WallpaperItem wallpaperItem) {
        this.adapter = wallpaperAdapter;
        this.holder = viewHolder;
        this.wallpaper = wallpaperItem;
    }

    @Override
    public final void a() {
        this.holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public final void b() {
        this.holder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void a(Bitmap bitmap) {
        this.holder.progress.setVisibility(View.GONE);
        // Until this runs, a recycled row keeps showing its previous title.
        this.holder.title.setText(this.wallpaper.title);
        // Tint the title bar from the loaded image's colours
        Palette.generateAsync(bitmap, new PaletteListener(this));
    }
}
