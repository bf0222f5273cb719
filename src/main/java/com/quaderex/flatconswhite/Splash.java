/*
 * Shows the splash layout full screen, then a background thread waits two seconds, starts
 * MainActivity and finishes the splash so it does not stay in the back stack.
 */
package com.quaderex.flatconswhite;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

public class Splash extends Activity implements Runnable {

    Thread loaderThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        // Before Jelly Bean full screen is set through a window flag; from Jelly Bean on, the
        // system UI visibility flag is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            View decorView = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }

        loaderThread = new Thread(this);
        loaderThread.start();
    }

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // In finally, so MainActivity starts even if the sleep is interrupted.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }
}
