/*
 * Holds the layout, list id, adapter, drawer resources and items that a NavDrawerActivity subclass
 * returns from createConfig, for onCreate to wire up.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.widget.BaseAdapter;

public final class DrawerConfig {
	public int layoutRes;
	public BaseAdapter adapter;
	public int listId;
	public int drawerShadowRes;
	public int openDrawerRes;
	public int closeDrawerRes;
	public int drawerLayoutId;
	public DrawerItem[] items;
}
