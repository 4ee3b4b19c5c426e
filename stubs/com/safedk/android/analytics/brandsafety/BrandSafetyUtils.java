package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the SafeDK ad-monitoring service: logs the ad click it would report.
 */
public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "ad click by " + sdkPackage + ": " + intent);
    }
}
