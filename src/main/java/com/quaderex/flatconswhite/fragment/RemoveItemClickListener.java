/*
 * Handles taps on the settings "remove" list. It reports the press to the tracker, and for the
 * first row it opens a single-choice dialog of remove options themed to match the app.
 * RemoveOptionCallback then applies the choice.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.c.ThemePrefs;

final class RemoveItemClickListener
implements AdapterView.OnItemClickListener
{
RemoveItemClickListener(SettingsFragment paramSettingsFragment)
{
	fragment = paramSettingsFragment;
}

final SettingsFragment fragment;

@Override
public final void onItemClick(AdapterView paramAdapterView, View view, int position, long paramLong)
{
  ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "remove app").a());
  // Only position 0 acts; any other row is tracked but does nothing else.
  switch(position){
 default:
      break;
   case 0:
	  com.afollestad.materialdialogs.Theme theme;
	    // Theme mode 0 picks dialog theme Theme.LIGHT; any other mode picks Theme.DARK.
	    if (ThemePrefs.getThemeMode(fragment.getActivity()) == 0)
	      theme = com.afollestad.materialdialogs.Theme.LIGHT;
	    else
	      theme = com.afollestad.materialdialogs.Theme.DARK;
	    // Passing -1 leaves no option preselected. The list comes from R.array.remove_options, so
	    // its indexes are the ones RemoveOptionCallback reads.
	    new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).title("Remove App").items(fragment.getResources().getStringArray(R.array.remove_options)).itemsCallbackSingleChoice(-1, new RemoveOptionCallback(fragment))
        .positiveText("Choose").positiveColor(fragment.getResources().getColor(R.color.theme)).theme(theme).build().show();
break;
  }
 }
}
