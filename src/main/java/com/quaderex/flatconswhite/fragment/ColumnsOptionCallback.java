/*
 * Stores the column count chosen in the wallpaper Columns dialog and then rebuilds the wallpaper
 * grid so it takes the new count. It closes the dialog itself after the change.
 */
package com.quaderex.flatconswhite.fragment;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.quaderex.flatconswhite.c.UiPrefs;

 final class ColumnsOptionCallback
  implements MaterialDialog.ListCallbackSingleChoice
{
  ColumnsOptionCallback(WallpaperListFragment paramWallpaperListFragment)
  {
      fragment = paramWallpaperListFragment;
  }

   final WallpaperListFragment fragment;
  
  @Override
  public final boolean onSelection(MaterialDialog paramMaterialDialog, View view, int paramInt, CharSequence text)
  {
    
	  // The list index maps to columns: 0 gives 1, 1 gives 2, and any other index gives 3.
	  // WallpaperListFragment uses the reverse of this mapping to preselect the row.
	  if(paramInt == 0)
		  UiPrefs.setColumns(fragment.getActivity(), 1);
	  else if(paramInt == 1)
		  UiPrefs.setColumns(fragment.getActivity(), 2);
	  else
		  UiPrefs.setColumns(fragment.getActivity(), 3);
    
	 // A fragment tagged "wallpaper" must be in the manager. Detaching and then attaching it
	 // rebuilds its view, so the grid is set up again with the saved column count.
	 android.support.v4.app.Fragment wallpaperFrag = fragment.getFragmentManager().findFragmentByTag("wallpaper");
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
        fragmentTransaction.detach(wallpaperFrag);
        fragmentTransaction.attach(wallpaperFrag);
        fragmentTransaction.commit();
        paramMaterialDialog.dismiss();
    return true;
  }
}
