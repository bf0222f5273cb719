package com.quaderex.flatconswhite.muzei;

import android.app.Activity;
import android.os.Bundle;

import com.quaderex.flatconswhite.R;

/**
 * The Muzei settings screen: a plain page of its own.
 */
public class MuzeiSettings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds everything this screen shows; there is no other state or logic here.
        setContentView(R.layout.activity_muzei_settings);
    }
}
