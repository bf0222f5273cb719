/*
 * Indicator colorizer that IconsFragment sets on its sliding tabs when the view is first created
 * in onCreateView.
 */
package com.quaderex.flatconswhite.fragment;

import android.graphics.Color;

import com.quaderex.flatconswhite.fragment.tabs.TabColorizer;

final class IconsTabColorizer
  implements TabColorizer
{
  final IconsFragment fragment;

  IconsTabColorizer(IconsFragment paramIconsFragment)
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
