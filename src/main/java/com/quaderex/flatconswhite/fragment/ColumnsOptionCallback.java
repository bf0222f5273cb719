package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.c.UiPrefs;

 /**
  * Saves columns as index + 1: 0→1, 1→2, anything else→3. It then rebuilds the "wallpaper"
  * fragment.
  */
 final class ColumnsOptionCallback
  implements com.afollestad.materialdialogs.q
{
  ColumnsOptionCallback(WallpaperListFragment paramWallpaperListFragment)
  {
      fragment = paramWallpaperListFragment;
  }

   final WallpaperListFragment fragment;
  
  @Override
  public final boolean a(com.afollestad.materialdialogs.f paramMaterialDialog, int paramInt)
  {
    
	  if(paramInt == 0)
		  UiPrefs.setColumns(fragment.getActivity(), 1);
	  else if(paramInt == 1)
		  UiPrefs.setColumns(fragment.getActivity(), 2);
	  else
		  UiPrefs.setColumns(fragment.getActivity(), 3);
    
	 // Detaching and reattaching the fragment tagged "wallpaper" recreates its view, and
	 // onActivityCreated reapplies the column count. The tag must match the one used when the
	 // fragment was added.
	 android.support.v4.b.x wallpaperFrag = fragment.getFragmentManager().a("wallpaper");
        android.support.v4.b.ay fragmentTransaction = fragment.getFragmentManager().a();
        fragmentTransaction.b(wallpaperFrag);
        fragmentTransaction.c(wallpaperFrag);
        fragmentTransaction.c();
        paramMaterialDialog.dismiss();
    return true;
  }
}
