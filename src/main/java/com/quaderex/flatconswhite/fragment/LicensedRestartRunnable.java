/*
 * Delayed step that LicenseCallback posts after a successful licence check.
 */
package com.quaderex.flatconswhite.fragment;

import com.quaderex.flatconswhite.util.LicenseState;

 final class LicensedRestartRunnable
  implements Runnable
{
  LicensedRestartRunnable(LicenseCallback paramLicenseCallback)
  {
	  licenseCallback = paramLicenseCallback;
  }
  
  final LicenseCallback licenseCallback;

  @Override
  public final void run()
  {
    // It sets LicenseState to 1 for the fragment's activity.
    LicenseState.setState(licenseCallback.fragment.activity, 1);
  }
}
