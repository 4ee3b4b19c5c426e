package com.flurry.sdk;

import android.content.Intent;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the marketing SDK core's parser: reads the message from extra "flurryMessage".
 */
public class eo {

    public static FlurryMessage a(Intent intent) {
        Object message = intent.getSerializableExtra("flurryMessage");
        return message instanceof FlurryMessage ? (FlurryMessage) message : null;
    }
}
