/*
 * Robolectric tests of NotificationClickedReceiver: each test sends the click broadcast and
 * inspects the activity it started. With no click action, or one no activity resolves, the
 * launcher activity opens. A resolvable action is started itself. The registered listener can
 * consume the click. A broadcast without a message starts nothing and never reaches the listener.
 */
package com.flurry.android.marketing.messaging.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.flurry.sdk.ek;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickedReceiverTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the listener that ek holds statically, so a listener set in one test cannot carry
        // into the next.
        ek.a(null);
    }

    /** Sends the click broadcast as the notification would and returns the activity it started. */
    private Intent click(FlurryMessage message) {
        Intent click = new Intent(NotificationClickedReceiver.NOTIFICATION_CLICKED_ACTION);
        // For null the extra is left out entirely, so the broadcast carries no message.
        if (message != null) {
            click.putExtra("flurryMessage", message);
        }
        app.sendBroadcast(click);
        // The broadcast and any tasks posted to the main thread run only when the main looper is
        // idled; null from getNextStartedActivity then means no activity was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void clickWithoutActionOpensTheLauncherWithTheMessage() {
        Intent started = click(new FlurryMessage(null));
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
        assertEquals(FlurryMessage.class, started.getSerializableExtra("flurryMessage").getClass());
    }

    @Test
    public void resolvableClickActionIsStarted() {
        ResolveInfo offer = new ResolveInfo();
        offer.activityInfo = new ActivityInfo();
        offer.activityInfo.packageName = app.getPackageName();
        offer.activityInfo.name = "OfferActivity";
        // Gives the package manager an activity that resolves this action, so the click action
        // counts as resolvable.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.example.OFFER"), offer);

        Intent started = click(new FlurryMessage("com.example.OFFER"));
        assertEquals("com.example.OFFER", started.getAction());
        assertEquals(FlurryMessage.class, started.getSerializableExtra("flurryMessage").getClass());
    }

    @Test
    public void unresolvableClickActionFallsBackToTheLauncher() {
        Intent started = click(new FlurryMessage("com.example.NOTHING_HANDLES_THIS"));
        assertEquals(UnityPlayerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void listenerDecidesWhetherTheAppOpens() {
        // A listener returning true consumes the click and nothing opens; returning false lets the
        // launcher activity open.
        ek.a(message -> true);
        assertNull(click(new FlurryMessage(null)));
        ek.a(message -> false);
        assertEquals(UnityPlayerActivity.class.getName(), click(new FlurryMessage(null)).getComponent().getClassName());
    }

    @Test
    public void intentWithoutMessageIsIgnored() {
        ek.a(message -> {
            throw new AssertionError("listener called without a message");
        });
        assertNull(click(null));
    }
}
