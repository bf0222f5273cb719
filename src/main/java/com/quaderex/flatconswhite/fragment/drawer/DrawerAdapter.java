/*
 * Renders the navigation drawer rows from an array of DrawerItem objects, choosing a layout by
 * each item's type code: 1 for navigation rows, 4 for sub rows, 0 for section labels and 2 for the
 * header. Each branch inflates its layout only when no recycled view is given, and it stores the
 * widgets it finds in a holder set as the view's tag so later binds reuse them. Navigation rows
 * read the checked state from the static list in NavDrawerActivity and the theme code from
 * ThemePrefs on every bind, so a row restyles whenever the list redraws.
 */
package com.quaderex.flatconswhite.fragment.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.c.ThemePrefs;

public final class DrawerAdapter extends ArrayAdapter {

	private LayoutInflater inflater;
	public Context context;

	public DrawerAdapter(final Context context, final DrawerItem[] data) {
		super(context, R.layout.activity_drawer_item_left, data);
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		DrawerItem item = (DrawerItem) getItem(position);
		View view = convertView;
		// Reusing convertView here relies on the list passing back only views of the type asked
		// for, and getItemViewType reports the same type code that picks this branch.
		if (item.getType() == 1) {
			NavItem navItem = (NavItem) item;
			NavItemViewHolder holder = null;
			if (convertView == null) {
				view = inflater.inflate(R.layout.activity_drawer_item_left, parent, false);
				final TextView label = (TextView) view.findViewById(R.id.navmenuitem_label);
				final LinearLayout background = (LinearLayout) view.findViewById(R.id.navmenuitem_back);
				holder = new NavItemViewHolder();
				holder.label = label;
				holder.background = background;

				view.setTag(holder);
			}
			// The holder is still null here only when a recycled view was passed in, so the tag
			// that an earlier inflate in this branch set supplies it.
			if (holder == null) {
				holder = (NavItemViewHolder) view.getTag();
			}

			if (NavDrawerActivity.drawerList.isItemChecked(position)) {
				holder.label.setTextColor(context.getResources().getColor(R.color.theme));
				holder.label.setTypeface(null, Typeface.BOLD);
				// Theme codes 0 and 2 give the dark selected background; any other code gives the
				// light one.
				if (ThemePrefs.getAppTheme(context)==0 | (ThemePrefs.getAppTheme(context)==2)) {
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.drawer_selected_dark));
				} else {
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.drawer_selected_light));	
				}				
			} else {
				// Unchecked rows reset text color, background and typeface, because a recycled
				// view may still carry the bold, highlighted look of a row that was checked.
				boolean checker = (ThemePrefs.getAppTheme(context) == 2) | (ThemePrefs.getAppTheme(context)==0);
				if (checker) {
					holder.label.setTextColor(context.getResources().getColor(R.color.black));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.transparent));
					holder.label.setTypeface(null, Typeface.NORMAL);
				} else {
					holder.label.setTextColor(context.getResources().getColor(R.color.white));
					holder.background.setBackgroundColor(context.getResources().getColor(R.color.transparent));
					holder.label.setTypeface(null, Typeface.NORMAL);
				}
			}
			holder.label.setText(navItem.title);
		} else if (item.getType() == 4) {
			SubItem subItem = (SubItem) item;
			SubItemViewHolder holder = null;
			if (convertView == null) {
				view = inflater.inflate(R.layout.activity_drawer_subitem_left, parent, false);
				final TextView label = (TextView) view.findViewById(R.id.navmenuitem_label);
				holder = new SubItemViewHolder();
				holder.label = label;
				view.setTag(holder);
			}
			if (holder == null) {
				holder = (SubItemViewHolder) view.getTag();
			}
			holder.label.setText(subItem.title);
		} else if (item.getType() == 0) {
			SectionItem sectionItem = (SectionItem) item;
			SectionViewHolder holder = null;
			if (convertView == null) {
				view = inflater.inflate(R.layout.activity_drawer_section, parent, false);
				final TextView label = (TextView) view.findViewById(R.id.navmenusection_label);
				holder = new SectionViewHolder(this);
				holder.label = label;
				view.setTag(holder);
			}
			if (holder == null) {
				holder = (SectionViewHolder) view.getTag();
			}
			holder.label.setText(sectionItem.title);
		} else if (item.getType() == 2) {
			// The header layout has no holder or text to bind, so a recycled view is returned
			// unchanged.
			if (convertView == null) {
				view = inflater.inflate(R.layout.activity_drawer_header_left, parent, false);
			}
		} else {
			view = null;
		}

		return view;
	}

	@Override
	public final int getViewTypeCount() {
		// Type codes 0, 1, 2 and 4 are in use, and every code must be below this count, so 5 is
		// the smallest value that covers code 4.
		return 5;
	}

	@Override
	public final int getItemViewType(final int position) {
		DrawerItem item = (DrawerItem) getItem(position);
		return item.getType();
	}

	@Override
	public final boolean isEnabled(final int position) {
		DrawerItem item = (DrawerItem) getItem(position);
		return item.isEnabled();
	}
}
