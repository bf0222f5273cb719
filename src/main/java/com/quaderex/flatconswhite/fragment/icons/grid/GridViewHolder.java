/*
 * Caches one grid cell's thumbnail, progress bar and click overlay for IconsGridFragment.getView2.
 */
package com.quaderex.flatconswhite.fragment.icons.grid;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

final class GridViewHolder {
	ImageView thumb;
	ProgressBar progress;
	View overlay;
}
