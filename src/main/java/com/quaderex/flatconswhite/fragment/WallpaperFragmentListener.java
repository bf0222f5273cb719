/*
 * Callbacks the host activity implements to follow the wallpaper image load and the save-and-apply
 * task.
 */
package com.quaderex.flatconswhite.fragment;

import java.util.List;

public abstract interface WallpaperFragmentListener
{
  public abstract void onImageLoadStart();
  
  public abstract void onImageLoaded();
  
  public abstract void onPreExecute();
  
  public abstract void onWallpapersLoaded(List uris);
}
