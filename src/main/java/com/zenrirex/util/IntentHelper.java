/*
 * Launches external actions: a web page, a map, the dialer, an email or a share sheet. Every
 * launcher except share first checks that some activity can handle the intent, and otherwise shows
 * a long toast with the matching error string. The resource ids of those strings are held in
 * static fields and read through getters.
 */
package com.zenrirex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.zenrirex.StringIds;

import java.util.Locale;

public class IntentHelper {
    /**
     * Resource ids fixed when the class loads; nothing here changes them.
     */
    private static int urlErrorRes = StringIds.rblib_no_apps_url;
    private static int callErrorRes = StringIds.rblib_no_apps_call;
    private static int emailErrorRes = StringIds.rblib_no_apps_email;
    private static int mapErrorRes = StringIds.rblib_no_apps_map;

    public static void startOrToast(Context context, Intent intent, String errorMessage) {
        if (canHandle(context, intent)) {
            context.startActivity(intent);
        } else {
            Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean canHandle(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the check to activities that accept the default category,
        // which is how startActivity resolves implicit intents.
        return context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    public static void openUrl(Context context, String url) {
        if (!url.startsWith("www.") && !url.startsWith("http")) {
            url = "www." + url;
        }

        if (!url.startsWith("http")) {
            url = "http://" + url;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);

        // Unlike the other launchers this adds no FLAG_ACTIVITY_NEW_TASK, which Android requires
        // when starting an activity from a non-Activity context.
        IntentHelper.startOrToast(context, intent, context.getResources().getString(IntentHelper.getUrlErrorRes()));
    }

    public static void openMap(Context context, String latitude, String longitude, String name, Integer zoom) {
        // For example, "31.77", "35.21", name "Home" and zoom 12 give
        // "geo:31.77,35.21(Home)?q=31.77%2C35.21(Home)&z=12", because Uri.encode escapes the comma
        // but not the parentheses.
        String geo = String.format(Locale.ENGLISH, "geo:%s,%s", latitude, longitude);

        if(name != null) {
            geo = geo + "(" + name + ")";
        }

        String query = String.format(Locale.ENGLISH, "%s,%s", latitude, longitude);

        if(name != null) {
            query = query + "(" + name + ")";
        }

        String url = geo + "?q=" + Uri.encode(query);

        if(zoom != null) {
            url = url + "&z=" + zoom;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startOrToast(context, intent, context.getResources().getString(IntentHelper.getMapErrorRes()));
    }

    public static void dial(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startOrToast(context, intent, context.getResources().getString(IntentHelper.getCallErrorRes()));
    }

    public static void sendEmail(Context context, String[] to, String subject, String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // Null parts are left out of the intent; EXTRA_EMAIL takes an array of addresses.
        if(to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, to);
        }

        if(subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if(message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startOrToast(context, intent, context.getResources().getString(IntentHelper.getEmailErrorRes()));
    }

    public static void share(Context context, String subject, String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");

        // The subject goes in as both subject and title, and the message also goes under
        // "sms_body" for messaging apps that read that extra.
        if(subject != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TITLE, subject);
        }

        if(message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
            intent.putExtra("sms_body", message);
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A chooser is started directly with no canHandle check, and it also needs
        // FLAG_ACTIVITY_NEW_TASK because it is the activity actually launched.
        context.startActivity(Intent.createChooser(intent, "Share Via:").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static int getUrlErrorRes() {
        return urlErrorRes;
    }

    public static int getCallErrorRes() {
        return callErrorRes;
    }

    public static int getEmailErrorRes() {
        return emailErrorRes;
    }

    public static int getMapErrorRes() {
        return mapErrorRes;
    }
}
