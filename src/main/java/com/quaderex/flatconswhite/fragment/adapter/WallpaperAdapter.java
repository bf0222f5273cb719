/*
 * Shows wallpapers as list rows, each an image with a title bar, loaded asynchronously. getView
 * reuses rows through a WallpaperViewHolder stored as the view's tag. It then asks ThemeApp's
 * shared ImageLoader to load the item's url with display options built once in the constructor. A
 * WallpaperLoadListener tied to that holder toggles the progress bar, sets the title and starts
 * palette tinting, while the progress listener passed alongside does nothing.
 */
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import java.util.List;

public final class WallpaperAdapter extends BaseAdapter {
    Context context;
    DisplayImageOptions options;
    List items;

    public WallpaperAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        // Display options are built once here and shared by every row. The same drawable is set on
        // both the empty-URI and the failure image.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Clears a recycled row's image before the new load, so the row does not show the previous
        // wallpaper while loading.
        builder.resetViewBeforeLoading(true);
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);

        // ARGB_8888 takes four bytes per pixel, so a 1000 by 1000 image decodes to 4,000,000
        // bytes.
        DisplayImageOptions.Builder argbBuilder = builder.bitmapConfig(Bitmap.Config.ARGB_8888);
        argbBuilder.showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image);
        argbBuilder.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);
        this.options = argbBuilder.build();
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
        // indexOf compares with equals, so equal items share the first match's index: if items 2
        // and 5 are equal, getItemId(5) returns 2.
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
            // A recycled row carries the holder that was set as its tag when it was first inflated
            // here.
            holder = (WallpaperViewHolder) convertView.getTag();
        }

        WallpaperItem wallpaperItem = (WallpaperItem) this.items.get(position);
        ImageLoader loader = ThemeApp.getImageLoader();
        String imageUrl = wallpaperItem.url;
        ImageView imageView = holder.image;
        DisplayImageOptions options = this.options;
        // Both listeners are created on each call; the load listener is bound to this row's holder
        // and item.
        WallpaperLoadListener loadListener = new WallpaperLoadListener(this, holder, wallpaperItem);
        WallpaperProgressListener progressListener = new WallpaperProgressListener(this);
        loader.displayImage(imageUrl, new ImageViewAware(imageView), options, loadListener, progressListener);

        return convertView;
    }
}
