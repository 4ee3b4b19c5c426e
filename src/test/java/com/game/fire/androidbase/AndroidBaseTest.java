/*
 * Robolectric tests of AndroidBase's static helpers, run against a started UnityPlayerActivity.
 * Each notification test fixes the local clock with clockAt and schedules one alarm. It checks the
 * alarm's delay against the time read just before the call, then fires the alarm through the
 * shadow AlarmManager and checks the notification posted under its nid. The remaining tests cover
 * store links, the clipboard, vibration and the locale queries.
 */
package com.game.fire.androidbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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

import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AndroidBaseTest {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    private Activity activity;
    private AlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void startUnity() {
        // Each test runs with a freshly started UnityPlayerActivity, whose system services the
        // assertions then read.
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Moves the default time zone so that the local clock reads hour:minute:00 now. */
    private static void clockAt(int hour, int minute) {
        // Sets the zone offset to the target time of day minus the current UTC time of day. At
        // 14:30 UTC with target 20:00, the offset is +5h30. For target 10:00 the difference is
        // -4h30, and floorMod makes it +19h30, which shows the same wall-clock time. DAY is
        // 86,400,000 ms, so the result fits the int offset.
        long offset = (hour * 60 + minute) * MINUTE - System.currentTimeMillis() % DAY;
        TimeZone.setDefault(new SimpleTimeZone((int) Math.floorMod(offset, DAY), "test"));
    }

    private ScheduledAlarm onlyAlarm() {
        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(1, scheduled.size());
        return scheduled.get(0);
    }

    private static void assertDueIn(long expected, long before, ScheduledAlarm alarm) {
        // The alarm must be due at before + expected, or up to one second later, to allow for time
        // passing between reading before and the helper reading the clock.
        long late = alarm.triggerAtTime - before - expected;
        assertTrue("off by " + late + " ms", late >= 0 && late < 1000);
    }

    /** Fires the alarm and checks that its notification shows under nid with the given texts. */
    private Notification fireAndCheck(ScheduledAlarm alarm, int nid, String ticker) {
        shadowOf(alarms).fireAlarm(alarm);
        // Firing only sends the alarm's broadcast; idling the main looper delivers it, so the
        // notification exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(notifications).getNotification(nid);
        assertEquals(ticker, shown.tickerText.toString());
        assertEquals(ticker + " title", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(ticker + " text", shown.extras.getString(Notification.EXTRA_TEXT));
        return shown;
    }

    @Test
    public void jumpToMarketOpensThisAppsStorePage() {
        AndroidBase.JumpToMarket();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is built from this app's own package name.
        assertEquals("market://details?id=com.game.fire.androidbase", started.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
    }

    @Test
    public void jumpToMarketByPackageNameGoesThroughPlayStoreOnlyWhenAsked() {
        AndroidBase.JumpToMarketByPackageName("com.example.other", true);
        Intent viaStore = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.other", viaStore.getDataString());
        // With true, the intent is pinned to the Play Store package; with false, no package is
        // set, so any market handler may take it.
        assertEquals("com.android.vending", viaStore.getPackage());

        AndroidBase.JumpToMarketByPackageName("com.example.other", false);
        assertNull(shadowOf(activity).getNextStartedActivity().getPackage());
    }

    @Test
    public void repeatNotificationFiresDailyAtNineteen() {
        clockAt(20, 0);
        long before = System.currentTimeMillis();
        AndroidBase.SetRepeatNotification("daily", "daily title", "daily text", 1, 1);
        ScheduledAlarm alarm = onlyAlarm();
        // After 19:00 the day already waited is taken off: 19:00 tomorrow.
        assertDueIn(23 * HOUR, before, alarm);
        // An interval of one DAY marks the repeating alarm; the one-off notifications below expect
        // an interval of 0.
        assertEquals(DAY, alarm.interval);
        fireAndCheck(alarm, 1, "daily");
    }

    @Test
    public void dayNotificationFiresAtNineteenThatDay() {
        clockAt(10, 0);
        long before = System.currentTimeMillis();
        AndroidBase.SetNotification("day", "day title", "day text", 2, 2);
        ScheduledAlarm alarm = onlyAlarm();
        // At 10:00 with day 2: nine hours to 19:00 today, plus two whole days, gives 19:00 two
        // days on.
        assertDueIn(9 * HOUR + 2 * DAY, before, alarm);
        assertEquals(0, alarm.interval);
        fireAndCheck(alarm, 2, "day");
    }

    @Test
    public void dayAfterNineteenIsClampedAtZero() {
        clockAt(20, 0);
        long before = System.currentTimeMillis();
        AndroidBase.SetNotification("day", "day title", "day text", 2, 0);
        // At 20:00 with day 0, the expected delay is the 23 hours to tomorrow's 19:00, not a
        // negative delay back to today's.
        assertDueIn(23 * HOUR, before, onlyAlarm());
    }

    @Test
    public void delayTimeCountsToTheNextNineteen() {
        clockAt(18, 45);
        // DelayTime is the time until the next 19:00. At 18:45 it is 15 minutes. At exactly 19:00
        // it is a full day. At 21:30 it is 2h30 to midnight plus 19h, or 21h30.
        assertEquals(15 * MINUTE, AndroidBase.DelayTime());
        clockAt(19, 0);
        assertEquals(DAY, AndroidBase.DelayTime());
        clockAt(21, 30);
        assertEquals(21 * HOUR + 30 * MINUTE, AndroidBase.DelayTime());
    }

    @Test
    public void hourNotificationFiresHoursLater() {
        long before = System.currentTimeMillis();
        AndroidBase.SetHourNotification("hour", "hour title", "hour text", 3, 3);
        ScheduledAlarm alarm = onlyAlarm();
        assertDueIn(3 * HOUR, before, alarm);
        fireAndCheck(alarm, 3, "hour");
    }

    @Test
    public void secondNotificationFiresSecondsLaterAndOpensTheGame() {
        long before = System.currentTimeMillis();
        AndroidBase.SetSecondNotification("second", "second title", "second text", 4, 10);
        ScheduledAlarm alarm = onlyAlarm();
        assertDueIn(10 * 1000L, before, alarm);
        Notification shown = fireAndCheck(alarm, 4, "second");
        // The tap target is this package's launch intent, which resolves to UnityPlayerActivity
        // here.
        assertEquals(UnityPlayerActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void cancelRemovesOnlyThatNotification() {
        AndroidBase.SetSecondNotification("kept", "kept title", "kept text", 4, 10);
        AndroidBase.SetHourNotification("gone", "gone title", "gone text", 5, 1);
        // Cancelling nid 5 must drop only that alarm, so exactly one alarm remains, and it fires
        // as nid 4.
        AndroidBase.CancelPendingNotification(5);
        fireAndCheck(onlyAlarm(), 4, "kept");
    }

    @Test
    public void clearRemovesShownNotifications() {
        AndroidBase.SetSecondNotification("second", "second title", "second text", 4, 1);
        fireAndCheck(onlyAlarm(), 4, "second");
        AndroidBase.ClearShowingNotification();
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void copyStringPutsTextOnClipboard() {
        AndroidBase.CopyString("invite 42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void setVibratorVibratesForTheIndexedTime() {
        AndroidBase.setVibrator(11);
        // Index 11 is expected to give a 200 ms vibration.
        assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    /**
     * Runs with a French resource configuration; each query is expected to give France's codes or
     * name.
     */
    @Test
    @Config(qualifiers = "fr-rFR")
    public void countryQueriesFollowTheLocale() {
        assertEquals("FR", AndroidBase.getCountryZipCode());
        assertEquals("FR", AndroidBase.getCountry());
        assertEquals("FRA", AndroidBase.getISO3Country());
        assertTrue(AndroidBase.getDisplayContry().startsWith("France"));
    }
}
