// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls onConnectionSuspended, while the real client sends it when its
         * link to Play services is lost.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        /** Every API is served by this one client, so the API itself needs no record. */
        public Builder addApi(Object api) {
            // The API argument is dropped, so a client built without LocationServices.API still
            // serves the fused location calls, while the real client refuses an API it was not
            // built with.
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private volatile boolean connected;
    private volatile boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        callbacks = builder.callbacks;
        failedListeners = builder.failedListeners;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Connects when Play services are available, else fails with their code; answers on the main looper.
     * Like the real client, does nothing while connected or connecting.
     */
    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        final int code = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    return;
                }
                connecting = false;
                if (code == ConnectionResult.SUCCESS) {
                    connected = true;
                    for (ConnectionCallbacks c : callbacks) {
                        c.onConnected(null);
                    }
                } else {
                    connected = false;
                    for (OnConnectionFailedListener l : failedListeners) {
                        l.onConnectionFailed(new ConnectionResult(code));
                    }
                }
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        connected = false;
        connecting = false;
    }
}
