package com.bytedance.sdk.openadsdk.unity.utils;

import android.content.Context;

/**
 * Resolves resource ids from their names in the app's package; 0 when there is no such resource.
 */
public class ResourceUtil {

    public static int layout(Context context, String name) {
        return identifier(context, name, "layout");
    }

    public static int id(Context context, String name) {
        return identifier(context, name, "id");
    }

    /**
     * Searches only the app's own package, so names of android framework resources also give 0;
     * callers must check for 0.
     */
    private static int identifier(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
