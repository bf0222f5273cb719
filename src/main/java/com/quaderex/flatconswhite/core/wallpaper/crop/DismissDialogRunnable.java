/*
 * Ends a ProgressDialogTask by unregistering it from its activity's lifecycle callbacks, then
 * dismissing its dialog only while the dialog still reports a window.
 */
package com.quaderex.flatconswhite.core.wallpaper.crop;

final class DismissDialogRunnable
  implements Runnable
{
  final ProgressDialogTask task;

  DismissDialogRunnable(ProgressDialogTask paramProgressDialogTask)
  {
    this.task = paramProgressDialogTask;
  }

  @Override
  public final void run()
  {
    this.task.activity.removeListener(this.task);
    if (this.task.progressDialog.getWindow() != null)
      this.task.progressDialog.dismiss();
  }
}
