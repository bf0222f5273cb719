/*
 * Shows one of the activity's managed dialogs for a failed licence check. It is posted by
 * LicenseCallback so that the dialog is shown through MainActivity's handler.
 */
package com.quaderex.flatconswhite.fragment;

 final class ShowLicenseDialogRunnable
  implements Runnable
{
  ShowLicenseDialogRunnable(LicenseFragment paramLicenseFragment, boolean paramBoolean)
  {
    fragment = paramLicenseFragment;
    showError = paramBoolean;
  }
  
  final LicenseFragment fragment;
  final boolean showError;

  @Override
  public final void run()
  {
    // True shows dialog id 1, and false shows id 0.
    fragment.activity.showDialog(showError ? 1 : 0);
  }
}
