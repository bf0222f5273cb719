/*
 * Clickable secondary drawer row with type code 4, built only through create. create sets its id
 * and title and marks the title to be shown when the row is selected.
 */
package com.quaderex.flatconswhite.fragment.drawer;

public final class SubItem implements DrawerItem {
	private int id;
	String title;
	private boolean titleUpdated;

	private SubItem() {
	}

	public static SubItem create(int id, final String title) {
		SubItem item = new SubItem();
		item.id = id;
		item.title = title;
		item.titleUpdated = true;
		return item;
	}

	@Override
	public final int getType() {
		return 4;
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
