package com.quaderex.flatconswhite.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the licence library's checker and the store's licence server. It always refuses:
 * every check answers dontAllow with the not-licensed reason, later, on the main thread, as the
 * real library answers. Nothing can pass it.
 */
public class LicenseChecker {
    /** The library's "not licensed" reason (its "retry" reason is 291). */
    private static final int NOT_LICENSED = 561;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    public void checkAccess(final LicenseCheckerCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.dontAllow(NOT_LICENSED);
            }
        });
    }

    /** Drops an answer that has not been given yet. */
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
