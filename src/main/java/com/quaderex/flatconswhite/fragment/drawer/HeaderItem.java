/*
 * Drawer header entry with type code 2. It is never enabled, so taps on it are ignored, and it
 * never sets the title; its id stays 0 because nothing in this class assigns it.
 */
package com.quaderex.flatconswhite.fragment.drawer;

public final class HeaderItem implements DrawerItem {
	private int id;
	public String title;

	@Override
	public final int getType() {
		return 2;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final boolean isEnabled() {
		return false;
	}

	@Override
	public final boolean isTitleUpdated() {
		return false;
	}

	@Override
	public final int getId() {
		return id;
	}
}
