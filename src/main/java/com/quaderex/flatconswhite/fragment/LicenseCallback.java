/*
 * Receives the licence checker's verdict for LicenseFragment. Every path first checks that the
 * fragment's activity is not finishing. An allowed result stores the licensed flag, thanks the
 * user, and schedules LicensedRestartRunnable. A refusal or error posts ShowLicenseDialogRunnable
 * on MainActivity's handler.
 */
package com.quaderex.flatconswhite.fragment;

import android.os.Handler;
import android.widget.Toast;

import com.quaderex.flatconswhite.MainActivity;
import com.quaderex.flatconswhite.licensing.LicenseCheckerCallback;
import com.quaderex.flatconswhite.c.UiPrefs;

final class LicenseCallback implements LicenseCheckerCallback {
    final LicenseFragment fragment;

    private LicenseCallback(LicenseFragment licenseFragment) {
        fragment = licenseFragment;
    }

    /**
     * The byte argument is ignored; this constructor just forwards to the private one.
     */
    LicenseCallback(LicenseFragment licenseFragment, byte ignored) {
        this(licenseFragment);
    }

    @Override
    public final void allow() {
        // If the activity is already finishing, the grant is not saved and no toast is shown.
        if (!fragment.activity.isFinishing()) {
            UiPrefs.setLicensed(fragment.activity, true);
            Toast.makeText(fragment.activity, "App has been Licensed. Thank you for purchasing", Toast.LENGTH_SHORT).show();
            // The runnable runs 1500 ms later on this thread's looper, after the toast has
            // appeared.
            new Handler().postDelayed(new LicensedRestartRunnable(this), 1500);
        }
    }

    @Override
    public final void dontAllow(int i) {
        Integer.toString(i);
        if (!fragment.activity.isFinishing()) {
            // When the code equals 291 the runnable shows dialog 1; any other code shows dialog 0.
            MainActivity.getHandler().post(new ShowLicenseDialogRunnable(fragment, i == 291));
        }
    }

    @Override
    public final void applicationError(int i) {
        Integer.toString(i);
        // Errors take the same route as a refusal, with the same 291 test choosing the dialog.
        if (!fragment.activity.isFinishing()) {
            MainActivity.getHandler().post(new ShowLicenseDialogRunnable(fragment, i == 291));
        }
    }
}
