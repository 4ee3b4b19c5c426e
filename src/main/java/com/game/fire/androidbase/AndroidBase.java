/*
 * Static helpers built on UnityPlayer.currentActivity: opening a store page, scheduling and
 * cancelling local notifications through AlarmManager, copying to the clipboard, vibrating and
 * reading country codes. Each scheduled notification is a broadcast to UnityNotification carrying
 * Ticker, Title, Text and nid extras, with notificationId as the PendingIntent request code.
 * Scheduling again with the same id therefore replaces the earlier alarm, and
 * CancelPendingNotification with that id removes it. Day-based schedules are anchored to 19:00
 * local time through DelayTime and IsLaterTo19. Every method that uses the activity needs
 * currentActivity to be non-null.
 */
package com.game.fire.androidbase;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;

import com.safedk.android.utils.Logger;
import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.Locale;

public class AndroidBase {


    /**
     * Vibration lengths in milliseconds, chosen by position in setVibrator, so valid indexes are 0
     * to 14.
     */
    private static int[] VibratorTimes = { 5, 10, 20, 30, 40, 50, 60, 70, 80,
            90, 100, 200, 300, 400, 500 };
    /**
     * Millisecond units used in every trigger-time sum below.
     */
    private static long OneHour = 3600 * 1000;
    private static long OneSecond = 1000;

    /**
     * 跳到链接
     */
    public static void JumpToMarket() {
        try {
            // If nothing on the device handles the market: scheme, startActivity throws
            // ActivityNotFoundException and the catch below only prints it.
            Uri uri = Uri.parse("market://details?id="
                    + UnityPlayer.currentActivity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(UnityPlayer.currentActivity, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void JumpToMarketByPackageName(String packageName, boolean useMarketPackage) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Pins the intent to the package com.android.vending; without this, any app that
            // handles market: links may take it.
            if(useMarketPackage) {
                intent.setPackage("com.android.vending");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(UnityPlayer.currentActivity, intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * 设置每天通知
     */
    public static void SetRepeatNotification(String ticker, String title,
                                             String text, int notificationId, int day) {
        // DelayTime already lands on tomorrow's 19:00 once it is 19:00 or later, so one day is
        // taken off to keep day N meaning N days after today's 19:00. At 20:00 with day=1: day
        // becomes 0, DelayTime gives 23 hours, and the first alarm is tomorrow at 19:00, the same
        // as when called at 10:00 with day=1 (9 hours plus 24).
        if (IsLaterTo19()) {
            day -= 1;
            day = IsLessThanZero(day);
        }
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, UnityNotification.class);
        intent.putExtra("Ticker", ticker);
        intent.putExtra("Title", title);
        intent.putExtra("Text", text);
        intent.putExtra("nid", notificationId);
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Example at 10:30 with day=2: DelayTime is 8.5 hours, plus 48 hours, so the first alarm
        // fires two days later at 19:00.
        long triggerAtTime = System.currentTimeMillis() + DelayTime()
                + day * 24 * AndroidBase.OneHour;
        // Repeats every 24 hours from the first trigger. Since API 19, setRepeating alarms are
        // inexact, so the system may shift each delivery.
        long interval = 24 * OneHour;
        am.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, interval, pi);
    }

    /**
     * 设置秒单位的延迟
     */
    public static void SetSecondNotification(String ticker, String title,
                                             String text, int notificationId, int seconds) {
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, UnityNotification.class);
        intent.putExtra("Ticker", ticker);
        intent.putExtra("Title", title);
        intent.putExtra("Text", text);
        intent.putExtra("nid", notificationId);
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Counts plain seconds from now, with no 19:00 alignment.
        long triggerAtTime = System.currentTimeMillis() + OneSecond * seconds;
        // On API 23 and later setExact asks for delivery at the exact time; otherwise set is used,
        // and the system may defer it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        }
    }

    /**
     * 要设置成创建短时间内的单位为天的通知
     */
    public static void SetNotification(String ticker, String title,
                                       String text, int notificationId, int day) {
        // Same day shift as SetRepeatNotification, but this alarm fires once.
        if (IsLaterTo19()) {
            day -= 1;
            day = IsLessThanZero(day);
        }
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, UnityNotification.class);
        intent.putExtra("Ticker", ticker);
        intent.putExtra("Title", title);
        intent.putExtra("Text", text);
        intent.putExtra("nid", notificationId);
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        long triggerAtTime = System.currentTimeMillis() + DelayTime() + day
                * OneHour * 24;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        }
    }

    public static void SetHourNotification(String ticker, String title,
                                           String text, int notificationId, int hour) {
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(activity, UnityNotification.class);
        intent.putExtra("Ticker", ticker);
        intent.putExtra("Title", title);
        intent.putExtra("Text", text);
        intent.putExtra("nid", notificationId);
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Counts whole hours from now, with no 19:00 alignment.
        long triggerAtTime = System.currentTimeMillis() + OneHour * hour;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExact(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, triggerAtTime, pi);
        }
    }

    /**
     * 清除耀眼的通知
     */
    public static void ClearShowingNotification() {
        Activity activity = UnityPlayer.currentActivity;

        NotificationManager notificationManager = (NotificationManager) activity
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes notifications already shown by this app; alarms still pending are untouched and
        // fire later.
        notificationManager.cancelAll();
    }

    /**
     * 返回此时到下一个19点的毫秒
     */
    public static long DelayTime() {
        // Counts whole hours, then takes off the minutes and seconds already past, so at 18:45
        // the result is 15 minutes.
        long result = 0;
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        if (h < 19) {
            result = 19 - h;
        } else {
            result = 24 - h + 19;
        }
        // After 19:00 the count wraps to the next day: at 19:30 it is 24 - 19 + 19 = 24 hours
        // minus 30 minutes, so 23.5 hours. Exactly at 19:00:00 the result is a full 24 hours,
        // never 0.
        result = result * OneHour
                - (c.get(Calendar.MINUTE) * 60L + c.get(Calendar.SECOND)) * OneSecond;
        return result;
    }

    /**
     * 如果大于等于19则返回true
     */
    public static boolean IsLaterTo19() {
        Calendar c = Calendar.getInstance();
        int h = c.get(Calendar.HOUR_OF_DAY);
        // True from 19:00 through 23:59 local time.
        if (h >= 19) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 取消预备的alarm
     */
    public static void CancelPendingNotification(int notificationId) {
        Activity activity = UnityPlayer.currentActivity;

        AlarmManager am = (AlarmManager) activity
                .getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras, so this bare intent still matches one scheduled
        // with extras, as long as notificationId equals the request code used then.
        Intent intent = new Intent(activity, UnityNotification.class);
        PendingIntent pi = PendingIntent.getBroadcast(activity, notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(pi);

    }

    /**
     * 复制字符串到剪切板
     */
    public static void CopyString(String str) {
        Activity activity = UnityPlayer.currentActivity;
        ClipboardManager clipboard = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description; only str is the copied text.
        ClipData clip = ClipData.newPlainText("Label", str);
        clipboard.setPrimaryClip(clip);
    }

    public static void setVibrator(int index) {
        Vibrator vibrator = (Vibrator) UnityPlayer.currentActivity
                .getSystemService(Context.VIBRATOR_SERVICE);
        // An index outside 0 to 14 throws ArrayIndexOutOfBoundsException; index 3 vibrates for 30
        // ms.
        vibrator.vibrate(VibratorTimes[index]);
    }

    /**
     * 国家地区码
     */
    public static String getCountryZipCode() {
        Activity activity = UnityPlayer.currentActivity;

        // Reads the locale from the activity's resource configuration, which can differ from
        // Locale.getDefault used by getCountry; the result is a two-letter code or an empty
        // string.
        return activity.getResources().getConfiguration().locale.getCountry();

    }

    /**
     * get CountryCode
     * 国家简称
     */

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }


    /**
     * 国家名称
     */
    public static String getDisplayContry() {
        // The country name is given in the language of the default locale.
        return Locale.getDefault().getDisplayCountry();
    }

    /**
     * 国家简写
     */

    public static String getISO3Country() {
        // Locale.getISO3Country throws MissingResourceException when the country has no
        // three-letter code.
        return Locale.getDefault().getISO3Country();
    }

    /**
     * Clamps negatives to 0, so the day shift never schedules a day-based alarm before the next
     * 19:00.
     */
    public static int IsLessThanZero(int i) {
        if (i < 0) {
            return 0;
        } else {
            return i;
        }
    }

    /**
     * Logs the call and does nothing for a null intent; any exception from startActivity reaches
     * the caller.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
