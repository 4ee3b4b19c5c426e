package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Unity's launcher activity: it hosts no engine, it only makes itself
 * UnityPlayer.currentActivity when created.
 */
public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity sets this in the UnityPlayer constructor; this stub assigns it directly.
        UnityPlayer.currentActivity = this;
    }
}
