// Stand-in for Google Play services' com.google.android.gms.gcm.GoogleCloudMessaging: makes the
// registration id itself.
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Looper;

import java.io.IOException;
import java.util.UUID;

public class GoogleCloudMessaging {
    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        return new GoogleCloudMessaging(context.getApplicationContext());
    }

    /** Like the real one, refuses to run on the main thread. */
    public String register(String senderId) throws IOException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IOException("MAIN_THREAD");
        }
        return "APA91b-" + senderId + "-" + context.getPackageName() + "-"
                + UUID.randomUUID().toString().replace("-", "");
    }
}
