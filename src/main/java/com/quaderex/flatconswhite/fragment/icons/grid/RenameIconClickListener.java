/*
 * Looks up the tapped icon's name in IconDatabase and opens IconRenameDialog with the icon id and
 * that name. If reading the name throws, a toast says the icon has no name instead. Once the query
 * has returned, the cursor and database are closed in the finally block on both paths.
 */
package com.quaderex.flatconswhite.fragment.icons.grid;

import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

import com.quaderex.flatconswhite.core.icon.IconDatabase;
import com.quaderex.flatconswhite.dialog.IconRenameDialog;

final class RenameIconClickListener implements android.view.View.OnClickListener {
	final IconsGridFragment fragment;
	final Integer icon;

	RenameIconClickListener(IconsGridFragment f, Integer icon) {
		fragment = f;
		this.icon = icon;
	}

	@Override
	public final void onClick(final View v) {
		String iconname;

		final IconDatabase iconDatabase = new IconDatabase(fragment.getActivity());
		final int iIcon = icon;
		// The cursor's position is used as returned.
		final Cursor cursor = iconDatabase.query(iIcon);

		try {
			// A missing column gives index -1, and getString then throws, which leads to the toast
			// branch.
			final int colIndex = cursor.getColumnIndex("suggest_text_1");

			iconname = cursor.getString(colIndex);
			final IconRenameDialog dialog = new IconRenameDialog(iIcon, iconname);
			dialog.show(fragment.getFragmentManager(), "Dialog");
		} catch (final Exception e) {
			Toast.makeText(fragment.getActivity(), "No name for this icon!", Toast.LENGTH_SHORT).show();
		} finally {
			cursor.close();
			iconDatabase.close();
		}
	}
}
