/*
 * Keeps strings in private SharedPreferences "openadsdk"; a(Context) builds a new instance each
 * time.
 */
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the ad SDK core's key-value store, kept in SharedPreferences.
 */
public class c_2 {

    private final SharedPreferences preferences;

    private c_2(Context context) {
        preferences = context.getSharedPreferences("openadsdk", Context.MODE_PRIVATE);
    }

    public static c_2 a(Context context) {
        return new c_2(context);
    }

    public String b(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
