/*
 * Clickable drawer row with type code 1, built only through create. create resolves the icon name
 * to a drawable resource id in the app's own package and marks the title as one to show when the
 * row is selected.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.content.Context;

public final class NavItem implements DrawerItem {
	private int id;
	private boolean highlighted = false;
	private int iconRes;
	private boolean titleUpdated;
	String title;

	private NavItem() {
	}

	public static NavItem create(int id, final String title, final String icon, final Context context) {
		NavItem item = new NavItem();
		item.id = id;
		item.title = title;
		// getIdentifier returns 0 when no drawable has that name.
		item.iconRes = context.getResources().getIdentifier(icon, "drawable", context.getPackageName());
		item.titleUpdated = true;
		return item;
	}

	@Override
	public final int getType() {
		return 1;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final boolean isEnabled() {
		return true;
	}

	@Override
	public final boolean isTitleUpdated() {
		return titleUpdated;
	}

	@Override
	public final int getId() {
		return id;
	}
}
