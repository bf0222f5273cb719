/*
 * Icons screen: a ViewPager filled by IconPagerAdapter, sliding tabs with a white indicator, and a
 * search action in the options menu. On resume, if the shared ThemeFlags.enabled flag is set, the
 * pager and tabs are rebuilt with a fresh adapter and the flag is cleared. Pausing invalidates the
 * options menu and hides the soft keyboard. Every start makes a tracker call carrying the "icons"
 * string.
 */
package com.quaderex.flatconswhite.fragment;

import android.app.SearchManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.adapter.IconPagerAdapter;
import com.quaderex.flatconswhite.fragment.icons.ThemeFlags;
import com.quaderex.flatconswhite.fragment.tabs.SlidingTabLayout;
import com.quaderex.flatconswhite.c.ThemePrefs;

public final class IconsFragment extends Fragment
{
  SlidingTabLayout slidingTabs;
  private ViewPager viewPager;
  private ProgressBar progressSpinner;

  @Override
  public final void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setHasOptionsMenu(true);
    // A retained instance keeps this object and its fields across activity recreation, but
    // onCreateView still runs again to build a new view.
    setRetainInstance(true);
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.fragment_icons, paramViewGroup, false);
    // If inflation yields null, the view setup is skipped and null is returned.
    if (localView != null)
    {
      this.viewPager = ((ViewPager)localView.findViewById(R.id.viewpager));
      this.slidingTabs = ((SlidingTabLayout)localView.findViewById(R.id.sliding_tabs));
      // The adapter gets the child fragment manager, so fragments it manages are nested under this
      // one.
      this.viewPager.setAdapter(new IconPagerAdapter(getChildFragmentManager(), getActivity()));
      this.slidingTabs.setViewPager(this.viewPager);
      this.slidingTabs.setCustomTabColorizer(new IconsTabColorizer(this));
      // The spinner is looked up in the host activity's layout, not this fragment's, and made
      // visible here.
      this.progressSpinner = ((ProgressBar)getActivity().findViewById(R.id.base_progressSpinner));
      this.progressSpinner.setVisibility(View.VISIBLE);
    }
    return localView;
  }

  @Override
  public final void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "icons").a());
  }

  @Override
  public final void onResume()
  {
    super.onResume();
    // Clearing the flag after the rebuild means a later resume with no new change keeps the
    // current adapter.
    if (ThemeFlags.enabled)
    {
      this.viewPager.setAdapter(new IconPagerAdapter(getChildFragmentManager(), getActivity()));
      this.slidingTabs.setViewPager(this.viewPager);
      this.slidingTabs.setCustomTabColorizer(new IconsResumeTabColorizer(this));
      ThemeFlags.enabled = false;
    }
  }

  @Override
  public final void onPrepareOptionsMenu(Menu paramMenu)
  {
    // Runs each time the menu is prepared, including after onPause invalidates it.
    getActivity().getMenuInflater().inflate(R.menu.icon_menu, paramMenu);
    MenuItem localMenuItem = paramMenu.findItem(R.id.search);
    SearchManager localSearchManager = (SearchManager)getActivity().getSystemService("search");
    SearchView localSearchView = (SearchView)localMenuItem.getActionView();
    // The SearchView's inner text field is found by search_src_text; if it is absent, only the
    // drop-down styling is skipped.
    SearchView.SearchAutoComplete localSearchAutoComplete = (SearchView.SearchAutoComplete)localSearchView.findViewById(R.id.search_src_text);
    if (localSearchAutoComplete != null)
    {
      // Theme mode 0 selects the light drop-down panel; any other value selects the dark one.
      if (ThemePrefs.getThemeMode(getActivity()) == 0)
        localSearchAutoComplete.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_light));
      else
        localSearchAutoComplete.setDropDownBackgroundDrawable(getResources().getDrawable(R.drawable.app_menu_dropdown_panel_holo_dark));
    }
    // Binds the search widget to the searchable configuration of the host activity's component.
    localSearchView.setSearchableInfo(localSearchManager.getSearchableInfo(getActivity().getComponentName()));
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    return super.onOptionsItemSelected(paramMenuItem);
  }

  @Override
  public final void onPause()
  {
    super.onPause();
    // "input_method" is the input method service name; the keyboard is closed for this fragment's
    // window token with flags 0.
    getActivity().invalidateOptionsMenu();
    ((InputMethodManager)getActivity().getSystemService("input_method")).hideSoftInputFromWindow(getView().getWindowToken(), 0);
  }
}
