package com.flurry.android.marketing.messaging.notification;

import java.io.Serializable;

/**
 * A marketing message carried by a notification; travels in intents as extra "flurryMessage".
 */
public class FlurryMessage implements Serializable {

    /**
     * Null means no click action; the click receiver then opens the launcher activity instead.
     */
    private final String clickAction;

    public FlurryMessage(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getClickAction() {
        return clickAction;
    }
}
