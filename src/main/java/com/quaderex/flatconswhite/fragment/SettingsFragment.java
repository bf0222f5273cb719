/*
 * Builds the settings screen. It fills two option lists, shows the cache and temp-directory sizes,
 * and wires the listeners that act on them. It also offers helpers that enable or disable the
 * launcher activity component and that turn byte counts into readable sizes. The listener classes
 * call back into this fragment for its activity and for these static helpers.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.quaderex.flatconswhite.LauncherActivity;
import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.adapter.SettingsAdapter;
import com.quaderex.flatconswhite.c.UiPrefs;

public final class SettingsFragment extends android.support.v4.app.Fragment
  {
  
  /**
   * Enabled and disabled states passed to PackageManager.setComponentEnabledSetting, with
   * DONT_KILL_APP so the running process is not stopped.
   */
  private final int enabledState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
  private final int disabledState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
  private final int flags = PackageManager.DONT_KILL_APP;

  static void disableLauncher(SettingsFragment fragment)
  {
    // The fragment must be attached, since getActivity supplies the package manager.
    fragment.getActivity().getPackageManager().setComponentEnabledSetting(fragment.getLauncherComponent(), fragment.disabledState, fragment.flags);
  }

  static void enableLauncher(SettingsFragment fragment)
  {
    fragment.getActivity().getPackageManager().setComponentEnabledSetting(fragment.getLauncherComponent(), fragment.enabledState, fragment.flags);
  }
  
 @Override
 public final void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "settings").a());
  }
  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_settings, paramViewGroup, false);
  }
  /**
   * Formats a byte count with decimal units of 1000. Values under 1000 print as whole bytes, so
   * 999 gives "999 B", and 0 or any negative value also takes this branch.
   */
  public static String formatSize(long paramLong)
  {
    long l = 1000L;
    String localObject;
    if (paramLong < l)
    {
     localObject = paramLong + " B";
    }
    else
    {
    // The unit index is the base-1000 logarithm, rounded down. For 1500 it is log(1500)/log(1000)
    // ≈ 1.06, which becomes 1.
    int i = (int)(Math.log(paramLong) / Math.log(l));
    // Index 1 selects 'k' and index 6 selects 'E'. Long.MAX_VALUE, about 9.2e18, gives 6, so every
    // long fits.
    String str = "kMGTPE".charAt(i - 1) + "";
    double d1 = paramLong;
    double d2 = Math.pow(l, i);
    // 1500 / 1000^1 gives "1.5 kB". String.format uses the default locale, so the decimal
    // separator can be a comma.
    localObject = String.format("%.1f %sB", new Object[] { Double.valueOf(d1 / d2), str });
    }
    return localObject;
  } 
  
  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    ((ActionBarActivity)getActivity()).getSupportActionBar().setTitle("Settings");
    // The view exists by now because onCreateView returned it, so every lookup below finds its
    // layout child.
    final View localApp = getView();
    final ListView themeAppListView = (ListView)localApp.findViewById(R.id.listview_theme_app);
    final ListView removeListView = (ListView)localApp.findViewById(R.id.listview_remove);
    final TextView cacheSizeTextView = (TextView)localApp.findViewById(R.id.cachetext);
    final Button clearCacheButton = (Button)localApp.findViewById(R.id.cachebutton);
    final TextView dirSizeTextView = (TextView)localApp.findViewById(R.id.appdirectorytext);
    final Button clearDirButton = (Button)localApp.findViewById(R.id.appdirectorybutton);
    final CheckBox reduceDrawerCheckBox = (CheckBox)localApp.findViewById(R.id.drawer_checkbox);
    // A drawer mode of 0 shows the box unchecked, and any other value shows it checked, matching
    // the toggle in ToggleColumnsClickListener.
    if (UiPrefs.getDrawerMode(getActivity()) == 0)
	   reduceDrawerCheckBox.setChecked(false);
    else
    reduceDrawerCheckBox.setChecked(true);
    
    // Both labels are filled once here; later updates come from the clear listeners, which use the
    // same prefix text.
    cacheSizeTextView.setText("Current Cache Size " + formatSize(ThemeApp.getCacheSize()));
    dirSizeTextView.setText("Current Dir Size " + formatSize(ThemeApp.getDirSize()));
    clearCacheButton.setOnClickListener(new ClearCacheClickListener(this, cacheSizeTextView));
    clearDirButton.setOnClickListener(new ClearTempClickListener(this, dirSizeTextView));
    reduceDrawerCheckBox.setOnClickListener(new ToggleColumnsClickListener(this));
     String[] removeStringArray =  getResources().getStringArray(R.array.settings_remove);
	String[] details_removeStringArray =  getResources().getStringArray(R.array.settings_details_remove);
	String[] theme_appStringArray =  getResources().getStringArray(R.array.settings_theme_app);
	String[] details_theme_appStringArray =  getResources().getStringArray(R.array.settings_details_theme_app);
		// Each adapter pairs a title array with its details array, so the two arrays need the same
		// order.
		themeAppListView.setAdapter(new SettingsAdapter(getActivity(), 
				theme_appStringArray, details_theme_appStringArray ));

		removeListView.setAdapter(new SettingsAdapter(getActivity(), 
				removeStringArray, details_removeStringArray ));
		// RemoveItemClickListener and ThemeItemClickListener act only on row 0 of their lists.
		removeListView.setOnItemClickListener(new RemoveItemClickListener(this));
		themeAppListView.setOnItemClickListener(new ThemeItemClickListener(this));
  }



  /**
   * Names this app's LauncherActivity, the component that disableLauncher and enableLauncher
   * switch.
   */
  final ComponentName getLauncherComponent()
  {
    return new ComponentName(getActivity(), LauncherActivity.class);
  }
}
