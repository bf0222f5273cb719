/*
 * Applies the option picked in the Remove App dialog. It saves the index as the remove mode and
 * then switches the launcher component on or off through SettingsFragment.
 */
package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.c.UiPrefs;

 final class RemoveOptionCallback
  implements com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice
{
  RemoveOptionCallback(SettingsFragment paramSettingsFragment)
  {
	 fragment = paramSettingsFragment;
  }

  final SettingsFragment fragment;
  
  @Override
  public final boolean onSelection(com.afollestad.materialdialogs.MaterialDialog paramMaterialDialog, android.view.View view, int paramInt, CharSequence text)
  {
    UiPrefs.setRemoveMode(fragment.getActivity(), paramInt);
    // Index 0 disables the launcher component; any other index enables it again.
    if (paramInt == 0)
    	SettingsFragment.disableLauncher(fragment);
    else
    	SettingsFragment.enableLauncher(fragment);
    return true;
  }
  
}
