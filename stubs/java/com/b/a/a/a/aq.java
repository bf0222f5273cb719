package com.b.a.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the analytics library's hit builders (not served by any registry). b() starts a
 * screen-view hit, a(category, action, label) an event hit; a(key, value) sets a field and a()
 * gives the hit as a map for Tracker.a. The analytics service itself is not rebuilt.
 */
public class aq {
    private final Map<String, String> hit = new HashMap<String, String>();

    public static aq b() {
        return new aq().a("&t", "screenview");
    }

    public static aq a(String category, String action, String label) {
        return new aq().a("&t", "event").a("&ec", category).a("&ea", action).a("&el", label);
    }

    public aq a(String key, String value) {
        hit.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
