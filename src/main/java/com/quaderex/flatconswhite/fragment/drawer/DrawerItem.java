/*
 * Contract for drawer rows: a type code that selects the row's view, plus a title, enabled state
 * and id.
 */
package com.quaderex.flatconswhite.fragment.drawer;

public interface DrawerItem {
	public int getType();

	public String getTitle();

	public boolean isEnabled();

	public int getId();

	public boolean isTitleUpdated();
}
