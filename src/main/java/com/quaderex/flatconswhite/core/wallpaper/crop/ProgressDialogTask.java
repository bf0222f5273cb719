/*
 * Wraps a Runnable so that a progress dialog follows its host activity's visibility and closes
 * when the work ends. The constructor registers the task with the activity, onStop hides the
 * dialog and onStart shows it. The dismissal is posted to the handler after the work, or runs at
 * once if the activity is destroyed first.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

import android.app.ProgressDialog;
import android.os.Handler;

final class ProgressDialogTask extends LifecycleAdapter
  implements Runnable
{
  private final Handler handler;
  final LifecycleDispatchActivity activity;
  private final Runnable dismissRunnable = new DismissDialogRunnable(this);
  final ProgressDialog progressDialog;
  private final Runnable task;

  public ProgressDialogTask(LifecycleDispatchActivity paramLifecycleDispatchActivity, Runnable paramRunnable, ProgressDialog paramProgressDialog, Handler paramHandler)
  {
    this.activity = paramLifecycleDispatchActivity;
    this.progressDialog = paramProgressDialog;
    this.task = paramRunnable;
    this.activity.addListener(this);
    this.handler = paramHandler;
  }

  @Override
  public final void run()
  {
    try
    {
      this.task.run();
    }
    finally
    {
      // Posted in finally so the dialog is still dismissed when the wrapped task throws.
      this.handler.post(this.dismissRunnable);
    }
  }

  @Override
  public final void onDestroy()
  {
    this.dismissRunnable.run();
    // Drops any dismissal still queued, so it does not run a second time after this direct call.
    this.handler.removeCallbacks(this.dismissRunnable);
  }

  @Override
  public final void onStop()
  {
    this.progressDialog.hide();
  }

  @Override
  public final void onStart()
  {
    this.progressDialog.show();
  }
}
