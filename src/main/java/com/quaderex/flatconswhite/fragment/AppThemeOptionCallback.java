/*
 * Saves the index the user picks in the App Theme dialog as the theme setting through ThemePrefs,
 * using the settings fragment's activity as the context.
 */
package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.c.ThemePrefs;

 final class AppThemeOptionCallback
  implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice
{
  AppThemeOptionCallback(SettingsFragment paramSettingsFragment)
  {
	 fragment = paramSettingsFragment;
  }

  final SettingsFragment fragment;
  
  @Override
  public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog paramMaterialDialog, android.view.View view, int paramInt, CharSequence text)
  {
    ThemePrefs.setThemeSetting(fragment.getActivity(), paramInt);
    // Returning true tells the dialog to accept the pick.
    return true;
  }
}
