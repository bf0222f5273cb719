/*
 * Empty LifecycleListener implementation, so subclasses override only the start, stop or destroy
 * callbacks they need.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

public class LifecycleAdapter
  implements LifecycleListener
{
  @Override
  public void onDestroy()
  {
  }

  @Override
  public void onStart()
  {
  }

  @Override
  public void onStop()
  {
  }
}
