/*
 * Section label entry with type code 0. It is disabled, so taps are ignored, and it never sets the
 * title; its id stays 0 because nothing here assigns it.
 */
package com.quaderex.flatconswhite.fragment.drawer;

public final class SectionItem implements DrawerItem {
	private int id;
	public String title;

	@Override
	public final int getType() {
		return 0;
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
