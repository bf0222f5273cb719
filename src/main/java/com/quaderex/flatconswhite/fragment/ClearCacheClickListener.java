/*
 * Runs when the clear-cache button is pressed. It clears ThemeApp's cache, shows a short toast,
 * and then rewrites the size label the settings screen filled at start-up.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaderex.flatconswhite.ThemeApp;

 final class ClearCacheClickListener
  implements View.OnClickListener
{
  ClearCacheClickListener(SettingsFragment paramSettingsFragment, TextView paramTextView)
  {
    fragment = paramSettingsFragment;
    cacheText = paramTextView;
  }

  final TextView cacheText;
  final SettingsFragment fragment;
  
  @Override
  public final void onClick(View paramView)
  {
    ThemeApp.clearCache(fragment.getActivity());
    Toast.makeText(fragment.getActivity(), "Cache Cleared Successfully", Toast.LENGTH_SHORT).show();
    // The size is read only after clearing, so the label shows what is left, formatted by
    // SettingsFragment.formatSize.
    long cache =ThemeApp.getCacheSize();
    cacheText.setText("Current Cache Size " + SettingsFragment.formatSize(cache));
  }
}
