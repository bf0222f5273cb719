/*
 * Turns a tap on a row of the launcher list into the matching AppHolder launch call. The tapped
 * position picks a display name from the list the fragment supplied. That name is then compared
 * with each launcher string resource in turn, and only the first match runs.
 */
package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.fragment.adapter.OnItemClickListener;
import com.quaderex.flatconswhite.c.AppHolder;

import java.util.ArrayList;

final class LauncherChoiceListener implements OnItemClickListener
  {
  /**
   * The owning fragment, used to resolve string resources and to supply the activity each launch
   * call needs.
   */
  final LauncherListFragment fragment;
  /**
   * A raw list of the display names in row order; the click position indexes it directly.
   */
  final ArrayList launchers;
  
  LauncherChoiceListener(LauncherListFragment launcherListFragment, ArrayList names){
    fragment = launcherListFragment;
    launchers = names;
    
  }

	@Override
	public final void onItemClick(int position) {
		// The position must be a valid index into launchers, and its element must be a String, or
		// the cast fails.
		String name = (String) launchers.get(position);
		
	      // Names are matched against the current localized resource text, so list entries must
	      // equal those strings exactly. The order of the checks matters only if two resources
	      // share the same text.
	      if (name.equals(fragment.getString(R.string.launcher_action))) {
	        AppHolder.launchAction(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_adw))) {
	        AppHolder.launchAdw(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_adwex))) {
	        AppHolder.launchAdwex(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_apex))) {
	        AppHolder.launchApex(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_atom))) {
	        AppHolder.launchAtom(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_aviate))) {
	        AppHolder.launchAviate(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_go))) {
	        AppHolder.launchGo(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_inspire))) {
	        AppHolder.launchInspire(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_kklauncher))) {
	        AppHolder.launchKklauncher(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_lucid))) {
	        AppHolder.launchLucid(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_next))) {
	        AppHolder.launchNext(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_nine))) {
	        AppHolder.launchNine(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_nova))) {
	        AppHolder.launchNova(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_solo))) {
	        AppHolder.launchSolo(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_smart))) {
			AppHolder.launchSmart(fragment.getActivity());
		  } else if (name.equals(fragment.getString(R.string.launcher_themer))) {
	        AppHolder.launchThemer(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_tsf))) {
	        AppHolder.launchTsf(fragment.getActivity());
	      } else if (name.equals(fragment.getString(R.string.launcher_unicon))) {
	        // A name that matches no resource falls through, and the tap does nothing.
	        AppHolder.launchUnicon(fragment.getActivity());
	      } 

	}

  }
