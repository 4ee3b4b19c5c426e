package com.flurry.sdk;

import android.util.Log;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the marketing SDK core's messaging: holds the listener that the app registered and
 * reports clicks; its server is not here, so the report is logged.
 */
public class ek {

    private static FlurryMessagingListener listener;

    public static void a(FlurryMessagingListener appListener) {
        listener = appListener;
    }

    public static FlurryMessagingListener a() {
        return listener;
    }

    public static void b(FlurryMessage message) {
        Log.i("FlurryMessaging", "click reported: " + message.getClickAction());
    }
}
