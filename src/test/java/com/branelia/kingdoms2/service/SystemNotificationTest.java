/*
 * Runs one long scenario across the game's helper services, in a fixed order. The game starts and
 * reports a location. Then a broadcast SMS fills the verify alert's text view. Only after the game
 * activity is destroyed does the notification service start, with an old login time and an all-day
 * window in the preferences. Notifications are read by id from the shadowed notification manager
 * and polled for, since they arrive later.
 */
package com.branelia.kingdoms2.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import com.branelia.kingdoms2.R;
import com.branelia.kingdoms2.StandIn;
import com.branelia.kingdoms2.activity.MainActivity;
import com.branelia.kingdoms2.ui.dialog.VerifyAlert;

/**
 * The services beside the game: the location the device stand-in reports reaches the game; the
 * verification code of an incoming SMS reaches the verify alert; once the player has left and has
 * not logged in for days, the notification service reminds the player and shows the unread mail.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationTest {

    @Test
    public void locationSmsAndReminder() throws Exception {
        MainActivity activity = StandIn.enterGame();
        // The location arrives after start, so it is polled for before the coordinates are
        // compared within 1e-9.
        assertTrue(StandIn.runUntil(() -> activity.getLocation() != null, 5000));
        Location location = activity.getLocation();
        assertEquals(39.9042, location.getLatitude(), 1e-9);
        assertEquals(116.4074, location.getLongitude(), 1e-9);

        TextView code = new TextView(activity);
        // A fresh text view receives the code the alert finds; bindDialog sets the alert watching.
        new VerifyAlert("自动找回", "", code, false).bindDialog();
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(StandIn.sms("【国战】您的验证码：382916,五分钟内有效"));
        // the alert looks for the code once a second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(StandIn.runUntil(() -> "382916".equals(code.getText().toString()), 5000));

        // Destroying the game first means the service sees a player who has left.
        StandIn.game.pause().stop().destroy();
        app.getSharedPreferences("com.branelia.kingdoms2.farms", 0).edit()
                .putLong("loginTime", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
        // notifications at any hour
        app.getSharedPreferences("com.branelia.kingdoms2.sharedPreferences", 0).edit()
                .putString("BEGINTIME", "0:00").putString("ENDTIME", "0:00").commit();
        Robolectric.buildService(SystemNotification.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 10002 is the login reminder, titled with the checkLogin_1 string.
        assertTrue(StandIn.runUntil(() -> shadowOf(nm).getNotification(10002) != null, 5000));
        assertEquals(app.getString(R.string.SystemNotification_checkLogin_1),
                shadowOf(nm).getNotification(10002).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // its own connection logs in with the saved session and brings the unread mail to the tray
        assertTrue(StandIn.runUntil(() -> shadowOf(nm).getNotification(10001) != null, 5000));
        // Notification 10001 is the mail notice, titled with the name on the unread mail.
        assertEquals("林远", shadowOf(nm).getNotification(10001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
