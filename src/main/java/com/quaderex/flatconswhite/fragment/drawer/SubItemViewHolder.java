/*
 * Caches a sub row's label so DrawerAdapter can rebind it without another lookup.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.widget.TextView;

final class SubItemViewHolder {
	TextView label;
}
