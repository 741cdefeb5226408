/*
 * Turns an incoming push message into a system notification. e first caches two things on the
 * message: its notification part and a map of its plain string extras. Only when a notification
 * part exists does it build a notification that opens Splash_Screen and try to download the image
 * at picture_url for a big-picture style. It then makes sure the "01" channel exists on Android O
 * and later, and posts the notification. A message without a notification part produces only a log
 * line.
 */
package mivafen.smarttools.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.d.d.v.s;
import d.d.d.v.t;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import mivafen.smarttools.Activity.Splash_Screen;
import mivafen.smarttools.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{


    @Override
    public void e(t remoteMessage) {

        // When d_5 is still null and s.l accepts bundle b, a wrapper is built from b and stored
        // back in d_5, so later reads of the same message reuse it.
        if (remoteMessage.d_5 == null && s.l(remoteMessage.b)) {
            remoteMessage.d_5 = new t.b_2(new s(remoteMessage.b), null);
        }
        t.b_2 mNotification = remoteMessage.d_5;

        //collect the plain string extras as message data
        if (remoteMessage.c == null) {
            // The map is built once and cached in c. Only String values are kept, and keys that
            // start with google. or gcm., plus from, message_type and collapse_key, are dropped.
            // Example: extras holding picture_url as a String, a non-String google.sent_time and
            // from give a map with only picture_url.
            Bundle extras = remoteMessage.b;
            ArrayMap<String, String> data = new ArrayMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        data.put(key, stringValue);
                    }
                }
            }
            remoteMessage.c = data;
        }
        Map<String, String> messageData = remoteMessage.c;
        Log.e("FROM",remoteMessage.b.getString("from"));



        if(mNotification!=null){

            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.mainicon);

            // The time in milliseconds, cast to int, serves as the PendingIntent request code, so
            // successive notifications get separate PendingIntents. The cast wraps the long value,
            // so the code can be negative.
            int currentNotificationId = (int) System.currentTimeMillis();

            Intent intent = new Intent(this, Splash_Screen.class);
            // If Splash_Screen is already in the task, the activities above it are cleared and it
            // receives this intent instead of a new instance being started.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            //Bundle data
            Bundle bundle = new Bundle();
            // messageData.get returns null here when the message carried no picture_url.
            bundle.putString("picture_url", messageData.get("picture_url"));
            intent.putExtras(bundle);

            // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, and
            // FLAG_ONE_SHOT lets it fire only once.
            PendingIntent pendingIntent =  PendingIntent.getActivity(getApplicationContext(), currentNotificationId, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
            // The channel id "01" must match the channel created below for Android O and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "01");
            builder.setContentTitle(mNotification.a);
            builder.setContentText(mNotification.b);
            builder.setAutoCancel(true);
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            builder.setContentIntent(pendingIntent);
            builder.setContentInfo("Hello");
            builder.setLargeIcon(bm);
            builder.setColor(getResources().getColor(R.color.colorPrimaryDark));
            builder.setLights(Color.RED, 1000, 300);
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
            builder.setSmallIcon(R.drawable.mainicon);


            // The download runs synchronously inside e, before the notification is posted, so a
            // slow server delays the notification.
            HttpURLConnection connection = null;
            try {
                URL url = new URL(messageData.get("picture_url"));
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                Bitmap bigPicture = BitmapFactory.decodeStream(input);
                input.close();



                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.setSummaryText(mNotification.b);

                builder.setStyle(bigPictureStyle);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist only from API 26, so the channel is created there before
            // notify.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("01", "Channel_001", importance);
                notificationChannel.setDescription("Channel Description");
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // The id is always 0, so each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        }
    }

}
