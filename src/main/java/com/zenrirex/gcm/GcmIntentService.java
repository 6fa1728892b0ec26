package com.zenrirex.gcm;

import android.app.IntentService;
import android.content.Intent;

/**
 * Receives the push messages and hands each one to NotificationHelper.
 */
public class GcmIntentService extends IntentService {

    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // a message without extras carries nothing to show
        if (intent != null && intent.getExtras() != null && !intent.getExtras().isEmpty()) {
            NotificationHelper.handleGcmMessage(this, intent);
        }
    }
}
