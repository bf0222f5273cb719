package com.quaderex.flatconswhite.fragment;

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
    // -1 is 0xFFFFFFFF, opaque white, for every tab position.
    return -1;
  }
}
