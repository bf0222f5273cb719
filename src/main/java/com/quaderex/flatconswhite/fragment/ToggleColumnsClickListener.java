/*
 * Flips the drawer mode each time the settings check box is clicked, then writes the theme setting
 * again.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;

import com.quaderex.flatconswhite.c.ThemePrefs;
import com.quaderex.flatconswhite.c.UiPrefs;

final class ToggleColumnsClickListener
implements View.OnClickListener
{
ToggleColumnsClickListener(SettingsFragment paramSettingsFragment)
{
  fragment = paramSettingsFragment;
}

final SettingsFragment fragment;

@Override
public final void onClick(View paramView)
{
  // A mode of 0 becomes 1, and any other value becomes 0.
  if (UiPrefs.getDrawerMode(fragment.getActivity()) == 0)
    UiPrefs.setDrawerMode(fragment.getActivity(), 1);
  else
	  UiPrefs.setDrawerMode(fragment.getActivity(), 0);
  // The current theme setting is written back unchanged through setThemeSetting, the same call the
  // App Theme dialog uses.
  ThemePrefs.setThemeSetting(fragment.getActivity(), ThemePrefs.getThemeSetting(fragment.getActivity()));
}
}
