/*
 * Background task that asks GCM for a registration ID under a fixed sender ID, then sends it to
 * the server and stores it locally.
 */
package com.zenrirex.gcm;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.zenrirex.util.Logger;

import java.io.IOException;

final class RegisterTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    RegisterTask(Context context) {
        this.context = context;
    }
    protected Void doInBackground(Void... params) {
        try {
            String registrationId = GoogleCloudMessaging.getInstance(context).register("YOUR_GCM_SENDER_ID");
                Logger.debug("GCM", "Device registered, registration ID=" + registrationId);
            // sendRegIdToServer only starts an async request, so the ID is stored even if that
            // request later fails; the cleared server flag makes a later check resend it.
            GcmRegistrar.sendRegIdToServer(context, registrationId);
                // Persist the regID - no need to register again.
            GcmRegistrar.storeRegId(context, registrationId);

        } catch(IOException ex) {
            // Registration is tried again on the next check.
        }
        return null;
    }
}
