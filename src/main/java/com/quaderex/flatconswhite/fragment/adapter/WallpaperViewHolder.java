/*
 * Holds one wallpaper row's views; WallpaperAdapter.getView stores it as the row's tag.
 */
package com.quaderex.flatconswhite.fragment.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class WallpaperViewHolder {
    TextView bar;
    ImageView image;
    ProgressBar progress;
    TextView title;
}
