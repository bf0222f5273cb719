/*
 * Apply screen that lists launchers from four parallel resource arrays (names, icons, details and
 * package names) matched by index. Launchers whose AppHolder.getInstallStatus is "Installed" come
 * first, and each group keeps resource order. The list feeds a LauncherAdapter in a RecyclerView,
 * and a LauncherChoiceListener receives the names in the same displayed order. The list then
 * slides in over one second. Every start makes a tracker call carrying the "launcher" string.
 */
package com.quaderex.flatconswhite.fragment;

import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaderex.flatconswhite.R;
import com.quaderex.flatconswhite.ThemeApp;
import com.quaderex.flatconswhite.fragment.adapter.LauncherAdapter;
import com.quaderex.flatconswhite.fragment.adapter.LauncherItem;
import com.quaderex.flatconswhite.fragment.drawer.NavDrawerActivity;
import com.quaderex.flatconswhite.c.AppHolder;
import com.quaderex.flatconswhite.utils.ScreenInfo;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

public final class LauncherListFragment extends Fragment
{
  private String[] launcherNames;

  @Override
  public final void onStart()
  {
    super.onStart();
    ThemeApp.getTracker().a(com.b.a.a.a.aq.b().a("&cd", "launcher").a());
  }

  @Override
  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    return paramLayoutInflater.inflate(R.layout.fragment_launcher_list, paramViewGroup, false);
  }

  @Override
  public final void onActivityCreated(Bundle paramBundle)
  {
    super.onActivityCreated(paramBundle);
    ((NavDrawerActivity)getActivity()).getSupportActionBar().setTitle("Apply");
    // The icon, details and package arrays are indexed by the name index, so each needs at least
    // as many entries as the name array, or the loops go out of bounds.
    this.launcherNames = getResources().getStringArray(R.array.launchers);
    TypedArray localTypedArray = getResources().obtainTypedArray(R.array.launchersIcons);
    String[] arrayOfString1 = getResources().getStringArray(R.array.launchersDetails);
    String[] arrayOfString2 = getResources().getStringArray(R.array.launchersPackages);
    ArrayList localArrayList1 = new ArrayList();
    ArrayList localArrayList2 = new ArrayList();
    // installed launchers first, then the rest
    for (int i = 0; i < this.launcherNames.length; i++)
      if (AppHolder.getInstallStatus(getActivity(), arrayOfString2[i]).equals("Installed"))
      {
        String name = this.launcherNames[i];
        // -1 is returned when the icon entry is not a resource reference.
        int iconRes = localTypedArray.getResourceId(i, -1);
        String details = arrayOfString1[i];
        // The same status query as the test above, stored in the item.
        String status = AppHolder.getInstallStatus(getActivity(), arrayOfString2[i]);
        localArrayList1.add(new LauncherItem(name, iconRes, details, status));
        localArrayList2.add(this.launcherNames[i]);
      }
    // Second pass appends the rest with whatever status string is returned. For example, names A,
    // B, C with only C installed give the order C, A, B.
    for (int j = 0; j < this.launcherNames.length; j++)
      if (!AppHolder.getInstallStatus(getActivity(), arrayOfString2[j]).equals("Installed"))
      {
        String name = this.launcherNames[j];
        int iconRes = localTypedArray.getResourceId(j, -1);
        String details = arrayOfString1[j];
        String status = AppHolder.getInstallStatus(getActivity(), arrayOfString2[j]);
        localArrayList1.add(new LauncherItem(name, iconRes, details, status));
        localArrayList2.add(this.launcherNames[j]);
      }
    // Recycled after the last getResourceId; the TypedArray must not be read after this.
    localTypedArray.recycle();
    // Found through the activity, so the id is searched across the whole activity window.
    RecyclerView localRecyclerView = (RecyclerView)getActivity().findViewById(R.id.recycler_view);
    // Declares that adapter changes never alter the RecyclerView's own size, letting it skip
    // relaying itself out.
    localRecyclerView.setHasFixedSize(true);
    // Portrait on small or normal screens gets one column. Landscape or a large or xlarge screen
    // gets a two-column grid.
    if ((getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) && (!ScreenInfo.getScreenSize(getActivity()).equalsIgnoreCase("xlarge")) && (!ScreenInfo.getScreenSize(getActivity()).equalsIgnoreCase("large")))
      localRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    else
      localRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    LauncherAdapter localLauncherAdapter = new LauncherAdapter(getActivity());
    // The adapter's item list is cleared and refilled from the ordered list before the adapter is
    // attached.
    localLauncherAdapter.items.clear();
    localLauncherAdapter.items.addAll(localArrayList1);
    localLauncherAdapter.notifyDataSetChanged();
    // Names go in display order, so position i in the adapter and index i in this list refer to
    // the same launcher.
    localLauncherAdapter.listener = new LauncherChoiceListener(this, localArrayList2);
    localRecyclerView.setAdapter(localLauncherAdapter);
    // SlideInUp plays for 1000 ms on the whole list once it is configured.
    YoYo.AnimationComposer animation = YoYo.with(Techniques.SlideInUp);
    animation.duration(1000L);
    animation.playOn(localRecyclerView);
  }
}
