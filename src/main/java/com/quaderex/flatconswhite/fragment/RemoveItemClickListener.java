package com.quaderex.flatconswhite.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.c.ThemePrefs;

/**
 * Only row 0 of the remove list reacts. Every tap is tracked, including taps on other rows.
 */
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
  switch(position){
 default:
      break;
   case 0:
	  int i;
	    // Theme mode 0 picks dialog theme ae.a; any other mode picks ae.b.
	    if (ThemePrefs.getThemeMode(fragment.getActivity()) == 0)
	      i = com.afollestad.materialdialogs.ae.a;
	    else
	      i = com.afollestad.materialdialogs.ae.b;
	    // Starts with selection -1, so no option is preselected, and the choice goes to
	    // RemoveOptionCallback.
	    new com.afollestad.materialdialogs.k(fragment.getActivity()).a("Remove App").a(fragment.getResources().getStringArray(R.array.remove_options)).a(-1, new RemoveOptionCallback(fragment))
        .c("Choose").e(fragment.getResources().getColor(R.color.theme)).g(i).j().show();
break;
  }
 }
}
