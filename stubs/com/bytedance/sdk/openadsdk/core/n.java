package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the ad SDK core's global state: the app Context handed over at start-up and the
 * settings whose switches the ad server would send.
 */
public class n {

    private static Context context;
    private static final Settings settings = new Settings();

    public static void a(Context appContext) {
        context = appContext;
    }

    public static Context a() {
        return context;
    }

    public static Settings d() {
        return settings;
    }

    /** Switches are on unless set off. */
    public static class Settings {

        private final Set<String> off = new HashSet<>();

        public boolean A(String key) {
            return !off.contains(key);
        }

        public void set(String key, boolean on) {
            if (on) {
                off.remove(key);
            } else {
                off.add(key);
            }
        }
    }
}
