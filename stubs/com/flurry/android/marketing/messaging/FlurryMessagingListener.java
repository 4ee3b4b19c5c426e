package com.flurry.android.marketing.messaging;

import com.flurry.android.marketing.messaging.notification.FlurryMessage;

/**
 * Stand-in for the marketing SDK's listener interface; returns true when it consumed the click.
 */
public interface FlurryMessagingListener {

    boolean onNotificationClicked(FlurryMessage message);
}
