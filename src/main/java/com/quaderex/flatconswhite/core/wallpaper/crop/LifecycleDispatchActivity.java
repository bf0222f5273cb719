/*
 * Activity base that forwards its start, stop and destroy callbacks to registered listeners, each
 * after the platform's own handling through super. Listeners are kept in registration order
 * without duplicates; ProgressDialogTask adds itself here and DismissDialogRunnable removes it.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;

abstract class LifecycleDispatchActivity extends Activity
{
  private final ArrayList listeners = new ArrayList();

  public void addListener(LifecycleListener paramLifecycleListener)
  {
    // contains compares with equals, so adding the same listener twice leaves one entry and one
    // callback per event.
    if (!this.listeners.contains(paramLifecycleListener))
      this.listeners.add(paramLifecycleListener);
  }

  public void removeListener(LifecycleListener paramLifecycleListener)
  {
    // Removing a listener that was never added changes nothing.
    this.listeners.remove(paramLifecycleListener);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // listeners may unregister themselves while being notified
    Iterator localIterator = new ArrayList(this.listeners).iterator();
    while (localIterator.hasNext())
      ((LifecycleListener)localIterator.next()).onDestroy();
  }

  @Override
  protected void onStart()
  {
    super.onStart();
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
      ((LifecycleListener)localIterator.next()).onStart();
  }

  @Override
  protected void onStop()
  {
    super.onStop();
    Iterator localIterator = this.listeners.iterator();
    while (localIterator.hasNext())
      ((LifecycleListener)localIterator.next()).onStop();
  }
}
