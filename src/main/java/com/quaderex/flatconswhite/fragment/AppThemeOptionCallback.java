package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.c.ThemePrefs;

 /**
  * Saves the picked index straight as the theme setting, so option order must match the setting
  * values.
  */
 final class AppThemeOptionCallback
  implements com.afollestad.materialdialogs.q
{
  AppThemeOptionCallback(SettingsFragment paramSettingsFragment)
  {
	 fragment = paramSettingsFragment;
  }

  final SettingsFragment fragment;
  
  @Override
  public final boolean a(com.afollestad.materialdialogs.f paramMaterialDialog, int paramInt)
  {
    ThemePrefs.setThemeSetting(fragment.getActivity(), paramInt);
    return true;
  }
}
