/*
 * Indicator colorizer that IconsFragment installs in onResume after rebuilding its pager because
 * ThemeFlags.enabled was set.
 */
package com.quaderex.flatconswhite.fragment;

import android.graphics.Color;

import com.quaderex.flatconswhite.fragment.tabs.TabColorizer;

final class IconsResumeTabColorizer
  implements TabColorizer
{
  final IconsFragment fragment;

  IconsResumeTabColorizer(IconsFragment paramIconsFragment)
  {
    this.fragment = paramIconsFragment;
  }

  @Override
  public final int getIndicatorColor(int paramInt)
  {
    // Opaque white for every tab position.
    return Color.WHITE;
  }
}
