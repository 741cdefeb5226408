/*
 * Drives the app's two Firebase services under Robolectric with intents that the
 * FirebaseMessagingService stub turns into message or token callbacks, then checks what they post
 * or log. message builds the push extras, and receive starts MyFirebaseMessagingService with them
 * and reads back the notification posted under id 0 with no tag. Every test reads the same
 * shadowed notification manager. The picture test serves a real PNG from a loopback HTTP server,
 * so both a working download and a failing one go through the service.
 */
package mivafen.smarttools.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import mivafen.smarttools.Activity.Splash_Screen;
import mivafen.smarttools.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPendingIntent;

/** The push server's part: hands the services what Firebase Cloud Messaging would. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    /**
     * Taken from the Robolectric application, so this is the manager the service posts to, and the
     * shadow sees its posts.
     */
    private final NotificationManager manager = (NotificationManager)
            RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);

    /** A message as the push server sends it: the sender, a title and body if given, and data. */
    private static Bundle message(String title, String body, String pictureUrl) {
        Bundle extras = new Bundle();
        extras.putString("from", "1234567890");
        // A null title makes a data-only message, and the body is then dropped too, since it is
        // stored only next to the title.
        if (title != null) {
            extras.putString("gcm.n.title", title);
            extras.putString("gcm.n.body", body);
        }
        if (pictureUrl != null) {
            extras.putString("picture_url", pictureUrl);
        }
        return extras;
    }

    private Notification receive(Bundle extras) {
        // Any action other than NEW_TOKEN makes the stub wrap the extras in a t and pass them to
        // e.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras);
        // startCommand(0, 1) passes flags 0 and start id 1, which the stub then hands to stopSelf.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Gives null if the service posted nothing under id 0 with no tag.
        return notifications.getNotification(0);
    }

    @Test
    public void notificationMessagePostsNotificationThatOpensSplashScreen() {
        Notification n = receive(message("Sale", "Laser level is free today", null));

        assertEquals("01", n.getChannelId());
        assertNotNull(manager.getNotificationChannel("01"));
        assertEquals("Sale", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Laser level is free today", n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(R.drawable.mainicon, n.getSmallIcon().getResId());
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // No picture_url: posted all the same, without a big picture.
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));

        ShadowPendingIntent tap = shadowOf(n.contentIntent);
        assertTrue(tap.isActivityIntent());
        assertEquals(Splash_Screen.class.getName(), tap.getSavedIntent().getComponent().getClassName());
        // containsKey checks only that the key exists, so this holds even when no picture_url was
        // sent.
        assertTrue(tap.getSavedIntent().getExtras().containsKey("picture_url"));
    }

    @Test
    public void dataOnlyMessagePostsNothing() {
        receive(message(null, null, "http://127.0.0.1:9/p.png"));

        // A size of 0 means nothing was posted under any id.
        assertEquals(0, notifications.size());
    }

    @Test
    public void pictureThatDownloadsShowsAsBigPictureAndOneThatDoesNotIsLeftOut() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 6 by 4 size lets the width and height checks tell the decoded download apart from
        // any other bitmap.
        Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, and backlog 0 uses its default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Only /p.png has a handler, so /missing.png gets the server's 404.
        server.createContext("/p.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        // The URL is built from the port that was actually bound.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            Notification n = receive(message("New tool", "Metal detector", base + "/p.png"));
            Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
            assertEquals(6, picture.getWidth());
            assertEquals(4, picture.getHeight());
            assertEquals("Metal detector", n.extras.getString(Notification.EXTRA_SUMMARY_TEXT));
            assertEquals(base + "/p.png",
                    shadowOf(n.contentIntent).getSavedIntent().getStringExtra("picture_url"));

            // A 404: the notification still comes, without the picture.
            n = receive(message("New tool", "Compass", base + "/missing.png"));
            // The second post also uses id 0, so it replaces the first, and getNotification reads
            // the new one.
            assertEquals("Compass", n.extras.getString(Notification.EXTRA_TEXT));
            assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        } finally {
            // Runs in finally so the port is freed even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void newTokenIsLoggedWithTheInstanceIdsToken() {
        // The stub stores this token in FirebaseInstanceId before it calls g.
        Intent intent = new Intent(FirebaseMessagingService.NEW_TOKEN).putExtra("token", "tok-42");
        Robolectric.buildService(MyFirebaseInstanceIDService.class, intent).create().startCommand(0, 1);

        assertEquals("Refreshed_token: tok-42", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}
