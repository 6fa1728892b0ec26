/*
 * Bridges push registration and incoming GCM messages to the app's web service and the
 * notification tray. registerToken sends a registration ID and lets RegistrationCallback record
 * the outcome. handleGcmMessage reads the message extras, reports the message as read when it has
 * a uuid, and passes the fields to showNotification. showNotification builds a notification that
 * opens MainActivity.
 */
package com.zenrirex.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.lorlazo.app.MainActivity;
import com.lorlazo.app.webservice.WebService;
import com.lorlazo.app688.R;

public class NotificationHelper {
    public static void registerToken(Context context, String regId) {
        // The request runs asynchronously; the server flag is set only if the callback gets a
        // response without an error.
        WebService.registerPush(context, regId).executeAsync(new RegistrationCallback(context));
    }
    protected static void handleGcmMessage(GcmIntentService service, Intent intent) {
        Bundle extras = intent.getExtras();
        String title = extras.getString("title");
        String body = extras.getString("text");
        String url = extras.getString("url");
        String uuid = extras.getString("uuid");
        // 99 is the fallback ID; an "id" extra that parses to a non-zero integer replaces it, so
        // "42" gives 42 while "abc" or "0" keeps 99.
        int notificationId = 99;
        if(extras.containsKey("id")) {
            int id = 0;
            try {
                id = Integer.valueOf(extras.getString("id"));
            } catch (Exception e) {
                // Ignore
            }
            if(id != 0) {
                notificationId = id;
            }
        }

        if(uuid != null) {
            // The message is marked read as soon as it arrives, with a null callback, so the
            // result is not observed.
            WebService.markPushRead(service.getBaseContext(), uuid, null).executeAsync(null);
        }
        showNotification(service, notificationId, title, body, url, uuid);
    }
    public static void showNotification(Context context, int notificationId, String title, String text, String url, String uuid) {
        NotificationManager nm =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A missing title falls back to the app name and missing text to an empty string, so the
        // later length check does not fail.
        if(title == null) {
            title = context.getString(R.string.app_name);
        }
        if(text == null) {
            text = "";
        }

        PendingIntent resultPendingIntent;
        // With a url, the link becomes the intent data for MainActivity; either way
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of starting another.
        if(!TextUtils.isEmpty(url)) {
            Intent webIntent = new Intent(context, MainActivity.class);
            if(uuid != null) {
                webIntent.putExtra("uuid", uuid);
            }
            webIntent.setData(Uri.parse(url));
            webIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            // Using notificationId as the request code keeps the pending intents of different
            // notifications apart, and FLAG_UPDATE_CURRENT refreshes the extras of one with the
            // same ID.
            resultPendingIntent = PendingIntent.getActivity(context, notificationId, webIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent mainIntent = new Intent(context, MainActivity.class);
            if(uuid != null) {
                mainIntent.putExtra("uuid", uuid);
            }
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            resultPendingIntent = PendingIntent.getActivity(context, notificationId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_info);
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher);
        }
        builder.setContentTitle(title);
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        builder.setContentText(text);
        // The ticker shows the text when it is under 200 characters, else the title; a
        // 250-character body shows only the title.
        if(text.length() < 200) {
            builder.setTicker(text);
        } else {
            builder.setTicker(title);
        }
        builder.setAutoCancel(true);
        builder.setContentIntent(resultPendingIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // The url is the notification tag, so tag and ID together identify it: a later message
        // with the same url and ID replaces it, while a different url shows separately.
        nm.notify(url, notificationId, builder.build());
    }
}
