package com.flurry.sdk;

import android.util.Log;

/**
 * Stand-in for the marketing SDK core's singleton; b() readies it for a click.
 */
public class dh {

    private static final dh instance = new dh();

    public static dh a() {
        return instance;
    }

    public void b() {
        Log.d("FlurryMessaging", "core ready for click");
    }
}
