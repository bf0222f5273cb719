/*
 * Runs when the temp-directory button is pressed. It clears ThemeApp's temp data, shows a toast,
 * and then refreshes the directory-size label that SettingsFragment set up.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaderex.flatconswhite.ThemeApp;

 final class ClearTempClickListener
  implements View.OnClickListener
{
  ClearTempClickListener(SettingsFragment paramSettingsFragment, TextView paramTextView)
  {
    fragment = paramSettingsFragment;
   dirText = paramTextView;
  }

  final SettingsFragment fragment;
  final TextView dirText;
 
  @Override
  public final void onClick(View paramView)
  {
    ThemeApp.clearTemp();
    Toast.makeText(fragment.getActivity(), "Temp Cleared Successfully", Toast.LENGTH_SHORT).show();
   // The size is read after clearing, so the label shows the remaining size, for example "Current
   // Dir Size 0 B".
   long dir =ThemeApp.getDirSize();
    dirText.setText("Current Dir Size " + SettingsFragment.formatSize(dir));
  }
}
