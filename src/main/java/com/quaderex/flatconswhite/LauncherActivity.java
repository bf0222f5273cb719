package com.quaderex.flatconswhite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher entry. Settings hides the app icon by disabling this component.
 */
public class LauncherActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only forwards to Splash and finishes, so this launcher entry never stays on the back
        // stack.
        startActivity(new Intent(this, Splash.class));
        finish();
    }
}
