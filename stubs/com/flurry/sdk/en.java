package com.flurry.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the marketing SDK core's scheduler: posts tasks to the main thread.
 */
public class en {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void a(ea task) {
        mainHandler.post(task);
    }
}
