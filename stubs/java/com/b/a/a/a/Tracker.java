package com.b.a.a.a;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the analytics tracker: a(hit) records the hit as a log line instead of sending it
 * to the analytics service, which is not rebuilt here.
 */
public class Tracker {
    public void a(Map<String, String> hit) {
        Log.i("Tracker", String.valueOf(hit));
    }
}
