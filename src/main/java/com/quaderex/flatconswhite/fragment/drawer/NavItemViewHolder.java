/*
 * Caches a navigation row's label and background so DrawerAdapter skips view lookups when a row is
 * reused.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.widget.LinearLayout;
import android.widget.TextView;

final class NavItemViewHolder {
	TextView label;
	LinearLayout background;
}
