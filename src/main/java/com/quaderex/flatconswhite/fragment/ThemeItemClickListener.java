/*
 * Handles taps on the settings "theme app" list. It reports the press and, for the first row,
 * opens the App Theme dialog. The dialog is styled by the stored theme mode and preselects that
 * mode; AppThemeOptionCallback saves the new choice.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.c.ThemePrefs;

 final class ThemeItemClickListener
  implements AdapterView.OnItemClickListener
{
  ThemeItemClickListener(SettingsFragment paramSettingsFragment)
  {
	  fragment = paramSettingsFragment;
    
  }  
 
  final SettingsFragment fragment;
  
  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int position, long paramLong)
  {
	  
	 
	    ThemeApp.getTracker().a(com.b.a.a.a.aq.a("ui_action", "button_press", "change_app_theme").a());
   // Only position 0 opens the dialog; other rows are only tracked.
   switch(position){
   default:
        break;
     case 0:
    	 // The mode serves two purposes: it picks the dialog style (0 is light, anything else
    	 // dark) and it is the preselected list index. It must therefore be a valid index into
    	 // R.array.app_theme_options.
    	 int mode = ThemePrefs.getThemeMode(fragment.getActivity());
         com.afollestad.materialdialogs.Theme theme;
         if (mode == 0)
           theme = com.afollestad.materialdialogs.Theme.LIGHT;
         else
           theme = com.afollestad.materialdialogs.Theme.DARK;
         new com.afollestad.materialdialogs.MaterialDialog.Builder(fragment.getActivity()).title("App Theme").items(fragment.getResources().getStringArray(R.array.app_theme_options)).itemsCallbackSingleChoice(mode, new AppThemeOptionCallback(fragment))
         .positiveText("Choose").positiveColor(fragment.getResources().getColor(R.color.theme)).theme(theme).build().show();
     break;
    
   }
  
  }
}
