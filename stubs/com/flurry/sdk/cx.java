/*
 * Logs at debug, at warning, or at a given level.
 */
package com.flurry.sdk;

import android.util.Log;

/**
 * Stand-in for the marketing SDK core's logger.
 */
public class cx {

    public static void a(String tag, String message) {
        Log.d(tag, message);
    }

    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    public static void a(int level, String tag, String message) {
        Log.println(level, tag, message);
    }
}
