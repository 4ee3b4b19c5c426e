/*
 * Calls each helper once from a single Robolectric test and prints what came of it, to show what a
 * Unity host sees. It starts UnityPlayerActivity, gives the ad SDK core its context and opens
 * store links. It schedules five notifications, cancels one and fires the rest in time order. It
 * then covers the clipboard, vibration, locale, native ad binding, the stored advertising id and a
 * marketing notification click. NativeViewProviderTest reuses NativeAdIds.
 */
package com.game.fire.androidbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.unity.INativeViewIdProvider;
import com.bytedance.sdk.openadsdk.unity.utils.NativeViewProvider;
import com.bytedance.sdk.openadsdk.core.n;
import com.com.bytedance.overseas.sdk.b.GaidHelper;
import com.flurry.android.marketing.messaging.notification.FlurryMessage;
import com.flurry.android.marketing.messaging.notification.NotificationClickedReceiver;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Does the Unity host's part under Robolectric, calls each helper as the game's scripts would
 * and prints what came of it. Run with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    /** The ids of res/layout/native_ad.xml, as the game's scripts name them. */
    public static class NativeAdIds implements INativeViewIdProvider {
        /**
         * Each name is a layout or view id of res/layout/native_ad.xml, resolved to an id at run
         * time.
         */
        public String getNativeViewLayoutId() { return "native_ad"; }
        /**
         * NativeViewProviderTest expects native_ad_container to give the host container itself,
         * not a child view.
         */
        public List<String> getClickViewIdList() { return Arrays.asList("native_ad_container", "native_ad_button"); }
        public List<String> getCreativeViewIdIdList() { return Arrays.asList("native_ad_media", "native_ad_icon"); }
        public String getDislikeViewId() { return "native_ad_dislike"; }
        public String getIconViewId() { return "native_ad_icon"; }
        public String getDescriptionViewId() { return "native_ad_description"; }
        public String getMediaViewIdContainer() { return "native_ad_media"; }
        public String getAdLogoContainer() { return "native_ad_logo"; }
        public String getTitleViewId() { return "native_ad_title"; }
        public String getCreativeButton() { return "native_ad_button"; }
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // Gives the ad SDK core its context, as GaidHelperTest does before using GaidHelper.
        n.a(activity.getApplicationContext());

        AndroidBase.JumpToMarket();
        print("JumpToMarket", shadowOf(activity).getNextStartedActivity().getData());
        AndroidBase.JumpToMarketByPackageName("com.example.othergame", true);
        Intent market = shadowOf(activity).getNextStartedActivity();
        print("JumpToMarketByPackageName", market.getData() + " via " + market.getPackage());

        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        AndroidBase.SetRepeatNotification("daily", "Daily reward", "Come back at 19:00", 1, 1);
        AndroidBase.SetNotification("day", "Energy full", "In two days at 19:00", 2, 2);
        AndroidBase.SetHourNotification("hour", "Chest ready", "Three hours later", 3, 3);
        AndroidBase.SetSecondNotification("second", "Quick", "Ten seconds later", 4, 10);
        // Scheduled only so that it can be cancelled, which should print 4 alarms left.
        AndroidBase.SetSecondNotification("cancelled", "Never", "Cancelled", 5, 20);
        AndroidBase.CancelPendingNotification(5);
        print("CancelPendingNotification(5)", shadowOf(alarms).getScheduledAlarms().size() + " alarms left");
        // Each alarm goes off in turn, as the device would at its time.
        long now = System.currentTimeMillis();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        // ScheduledAlarm sorts by trigger time, so the alarms fire earliest first, whatever the
        // local clock reads.
        Collections.sort(scheduled);
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            // Each delay is measured from now; an interval is printed only for an alarm with a
            // non-zero one, the daily repeat.
            print("alarm", "in " + Duration.ofMillis(alarm.triggerAtTime - now)
                    + (alarm.interval > 0 ? ", every " + Duration.ofMillis(alarm.interval) : ""));
            shadowOf(alarms).fireAlarm(alarm);
            // Idling delivers the alarm's broadcast, so its notification is posted before the next
            // alarm fires.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Lists what the fired alarms posted, by notification id.
        for (StatusBarNotification shown : shadowOf(notifications).getActiveNotifications()) {
            Notification notification = shown.getNotification();
            print("notification " + shown.getId(), notification.tickerText + " | "
                    + notification.extras.getString(Notification.EXTRA_TITLE) + " | "
                    + notification.extras.getString(Notification.EXTRA_TEXT));
        }
        AndroidBase.ClearShowingNotification();
        // After clearing, this is expected to print 0 shown.
        print("ClearShowingNotification", shadowOf(notifications).getAllNotifications().size() + " shown");

        AndroidBase.CopyString("invite code 42");
        print("CopyString", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText());
        // Index 11 gives 200 ms, as AndroidBaseTest asserts.
        AndroidBase.setVibrator(11);
        print("setVibrator(11)", shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds() + " ms");
        print("country", AndroidBase.getCountryZipCode() + " " + AndroidBase.getCountry() + " "
                + AndroidBase.getDisplayContry() + " " + AndroidBase.getISO3Country());

        NativeViewProvider nativeAd = new NativeViewProvider(new NativeAdIds());
        // A new FrameLayout serves as the host container that the ad layout is inflated into.
        nativeAd.initView(activity, new FrameLayout(activity));
        print("native ad", names(Arrays.asList(nativeAd.getIconView(), nativeAd.getTitleView(),
                nativeAd.getDescriptionView(), nativeAd.getCreativeButton(), nativeAd.getMediaViewContainer(),
                nativeAd.getAdLogoContainer(), nativeAd.getDislikeView())));
        print("native ad click views", names(nativeAd.getClickViewList()));
        print("native ad creative views", names(nativeAd.getCreativeViewList()));

        GaidHelper.saveGaid("38400000-8cf0-11bd-b23e-10b96e40000d");
        // The "gaid" switch starts on, so the id just saved is the one returned.
        print("GaidHelper", GaidHelper.getInstance().getGaid());

        activity.sendBroadcast(new Intent(NotificationClickedReceiver.NOTIFICATION_CLICKED_ACTION)
                .putExtra("flurryMessage", new FlurryMessage(null)));
        shadowOf(Looper.getMainLooper()).idle();
        // The started activity is read from the application's shadow, as
        // NotificationClickedReceiverTest does.
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        print("notification click", opened.getComponent().getClassName() + " with "
                + opened.getSerializableExtra("flurryMessage").getClass().getSimpleName());
    }

    private static String names(List<? extends View> views) {
        StringBuilder names = new StringBuilder();
        for (View view : views) {
            // A view with no id, such as the host container, has no resource entry name, and
            // looking one up would throw, so the view is labelled instead.
            names.append(view.getClass().getSimpleName()).append(' ').append(view.getId() == View.NO_ID
                    ? "(host container)" : view.getResources().getResourceEntryName(view.getId())).append(", ");
        }
        return names.toString();
    }

    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }
}
