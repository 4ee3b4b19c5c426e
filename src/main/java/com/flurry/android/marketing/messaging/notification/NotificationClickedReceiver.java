/*
 * Handles the broadcast sent when a notification is tapped. onReceive reads a FlurryMessage out of
 * the intent through eo.a and stops if there is none. It then hands an ea callback to en.a and
 * calls ek.b(message) after that call returns. The callback offers the message to the
 * FlurryMessagingListener from ek.a(). When there is no listener or it returns false, the callback
 * starts an activity carrying the message, preferring the message's click action over the app's
 * launch intent.
 */
package com.flurry.android.marketing.messaging.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.flurry.android.marketing.messaging.FlurryMessagingListener;
import com.flurry.sdk.cx;
import com.flurry.sdk.dh;
import com.flurry.sdk.ea;
import com.flurry.sdk.ek;
import com.flurry.sdk.en;
import com.flurry.sdk.eo;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.Locale;

public final class NotificationClickedReceiver extends BroadcastReceiver {
    public static final String NOTIFICATION_CLICKED_ACTION = "com.flurry.android.marketing.NOTIFICATION_CLICKED";
    public static final String kLogTag = "NotificationClickedReceiver";

    @Override
    public final void onReceive(final Context context, Intent intent) {
        final FlurryMessage message = eo.a(intent);
        if (message == null) {
            cx.a(kLogTag, "No flurry message receive in clicked receiver.");
            return;
        }
        dh.a().b();
        en.a(new ea() {

            @Override
            public final void a() {
                FlurryMessagingListener listener = ek.a();
                // Open the app only if no listener handled the click
                if (listener == null || !listener.onNotificationClicked(message)) {
                    PackageManager packageManager = context.getPackageManager();
                    Intent launchIntentForPackage = packageManager.getLaunchIntentForPackage(context.getPackageName());
                    // The target is chosen in order: the click action if it names an activity that
                    // resolves, otherwise the package launch intent; an empty click action goes
                    // straight to the launcher intent.
                    String clickAction = message.getClickAction();
                    Intent clickIntent = null;
                    if (TextUtils.isEmpty(clickAction)) {
                        cx.a("ParsingUtil", "No click action specified, opening default launcher intent.");
                    } else {
                        Intent intent = new Intent(clickAction);
                        // A null result means no installed activity handles the action, so
                        // clickIntent stays null and the launch intent is used.
                        if (intent.resolveActivity(packageManager) == null) {
                            cx.b("ParsingUtil", String.format(Locale.getDefault(), "The specified 'click_action',%s, does resolve to an intent'", clickAction));
                        } else {
                            cx.a(Log.DEBUG, "ParsingUtil", "Valid click action!");
                            clickIntent = intent;
                        }
                    }
                    if (clickIntent != null) {
                        launchIntentForPackage = clickIntent;
                    }
                    // The message travels as the "flurryMessage" extra, so the started activity
                    // can read which notification was tapped.
                    launchIntentForPackage.putExtra("flurryMessage", message);
                    // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a
                    // receiver's non-Activity context.
                    launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NotificationClickedReceiver.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, launchIntentForPackage);
                }
            }
        });
        ek.b(message);
    }

    /**
     * Logs the call, returns without starting anything when the intent is null, passes the intent
     * to BrandSafetyUtils.detectAdClick under "com.flurry", then starts it from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "com.flurry");
        context.startActivity(intent);
    }
}
