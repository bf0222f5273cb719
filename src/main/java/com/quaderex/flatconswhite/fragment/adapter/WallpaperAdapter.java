package com.quaderex.flatconswhite.fragment.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.core.wallpaper.WallpaperItem;
import com.e.a.b.d_2;
import com.e.a.b.e_2;
import com.e.a.b.f_2;

import java.util.List;

/**
 * Wallpaper list adapter. Each bind starts an image load whose listeners update that row's
 * progress bar, title and colour bar.
 */
public final class WallpaperAdapter extends BaseAdapter {
    Context context;
    d_2 options;
    List items;

    public WallpaperAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Display options are built once here and shared by every row. The same drawable is set on
        // both b and c.
        e_2 builder = new e_2();
        builder.g = true;
        builder.h = true;
        builder.i = true;

        e_2 argbBuilder = builder.a(Bitmap.Config.ARGB_8888);
        argbBuilder.b = R.drawable.app_ic_wallpaper_item_image;
        argbBuilder.c = R.drawable.app_ic_wallpaper_item_image;
        this.options = argbBuilder.a();
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // indexOf returns the first equal element. With [A, B, A], position 2 gets ID 0, so
        // duplicate items share an ID.
        return this.items.indexOf(getItem(position));
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        WallpaperViewHolder holder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService("layout_inflater");
            convertView = inflater.inflate(R.layout.fragment_wall_list_item, parent, false);
            holder = new WallpaperViewHolder();
            if (convertView != null) {
                holder.image = ((ImageView) convertView.findViewById(R.id.wall_image));
                holder.title = ((TextView) convertView.findViewById(R.id.wall_title));
                holder.bar = ((TextView) convertView.findViewById(R.id.wall_bar));
                holder.progress = ((ProgressBar) convertView.findViewById(R.id.progress));
                convertView.setTag(holder);
            }
        } else {
            // Recycled rows carry the holder that was set as their tag when they were first
            // inflated.
            holder = (WallpaperViewHolder) convertView.getTag();
        }

        WallpaperItem wallpaperItem = (WallpaperItem) this.items.get(position);
        f_2 loader = ThemeApp.getImageLoader();
        String imageUrl = wallpaperItem.url;
        ImageView imageView = holder.image;
        d_2 options = this.options;
        // New listeners are created on every bind and hold this row's holder and item.
        WallpaperLoadListener loadListener = new WallpaperLoadListener(this, holder, wallpaperItem);
        WallpaperProgressListener progressListener = new WallpaperProgressListener(this);
        loader.a(imageUrl, new com.e.a.b.e.b(imageView), options, loadListener, progressListener);

        return convertView;
    }
}
