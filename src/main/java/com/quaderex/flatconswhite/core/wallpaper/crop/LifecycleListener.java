/*
 * Start, stop and destroy callbacks that LifecycleDispatchActivity forwards to each registered
 * listener.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

public abstract interface LifecycleListener
{
  public abstract void onDestroy();

  public abstract void onStart();

  public abstract void onStop();
}
