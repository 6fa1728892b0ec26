/*
 * Decides whether the device needs a GCM registration and keeps its state in the default shared
 * preferences. checkPlayServicesAndRegister first checks Play Services, and shows a dialog that
 * finishes the activity when they are missing. It then reuses a stored registration ID or starts a
 * RegisterTask to get one. The stored ID is tied to the app version code, and a separate flag
 * records whether the server accepted it. sendRegIdToServer clears that flag before handing the ID
 * to NotificationHelper, and RegistrationCallback sets it again on success.
 */
package com.zenrirex.gcm;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenrirex.app.AppVersion;
import com.zenrirex.util.Logger;

public class GcmRegistrar {

    public static void checkPlayServicesAndRegister(Activity activity) {
        if(checkPlayServices(activity)) {
            String regid = getStoredRegId(activity);
            // An empty result means either no ID or one saved under a different version code; both
            // cases request a fresh ID.
            if(regid == null || regid.isEmpty()) {
                registerInBackground(activity);
            } else {
                // The stored ID is sent again only while the server flag is still false, for
                // example after an earlier send got an error response.
                registerOnServerIfNeeded(activity, regid);
            }
        }


    }

    public static String getStoredRegId(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The "" default turns a missing key into an empty string rather than null.
        String registrationId = prefs.getString("PREF_KEY_GCM_REG_ID", "");
        if(registrationId.isEmpty()) {
            return "";
        }
            // A registration ID saved under another app version is not used.
        int registeredVersion = prefs.getInt("PREF_KEY_GCM_APP_VERSION", Integer.MIN_VALUE);
        int currentVersion = AppVersion.versionCode;
        // An ID with no stored version reads as Integer.MIN_VALUE and so never matches; an ID
        // saved at version 5 while running version 6 also returns empty.
        if(registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;

    }

    private static void registerInBackground(Context context) {
        // The task does the network registration off the calling thread, so this returns at once.
        new RegisterTask(context).execute((Void) null);
    }
    static void storeRegId(Context context, String regId) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int appVersion = AppVersion.versionCode;
        Logger.debug("GCM", "Saving regId on app version " + appVersion);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PREF_KEY_GCM_REG_ID", regId);
        // The version code is saved with the ID so that getStoredRegId can discard the ID after an
        // app update.
        editor.putInt("PREF_KEY_GCM_APP_VERSION", appVersion);
        editor.commit();
    }

    private static void registerOnServerIfNeeded(Context context, String registrationId) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean registeredOnServer = prefs.getBoolean("PREF_KEY_REGISTERED_ON_SERVER", false);
        if(!registeredOnServer) {
            sendRegIdToServer(context, registrationId);
        }
    }

    static void setRegisteredOnServer(Context context, boolean value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("PREF_KEY_REGISTERED_ON_SERVER", value);
        editor.commit();
    }
    public static void sendRegIdToServer(Context context, String regId) {
        // The flag is cleared first, so if the async request fails the next check sends the ID
        // again; RegistrationCallback sets it to true only on a successful response.
        setRegisteredOnServer(context, false);
        NotificationHelper.registerToken(context, regId);
    }

    /**
     * Returns true only when Play Services report SUCCESS; otherwise it shows a dialog and returns
     * false, and cancelling that dialog finishes the activity.
     */
    public static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        if(resultCode != ConnectionResult.SUCCESS) {
            DialogInterface.OnCancelListener cancelListener = new FinishOnCancelListener(activity);
            // Recoverable errors get the Play Services dialog, which can guide the user to install
            // or update; 0 is passed as its request code.
            if(GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(resultCode, activity, 0, cancelListener);
                errorDialog.show();
            } else {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setMessage("This app uses Google Play Services. Please install or update Google Play Services.");
                // OK cancels the dialog rather than just dismissing it, so cancelListener fires
                // and the activity finishes.
                alertDialogBuilder.setNegativeButton(android.R.string.ok, new CancelOnClickListener());
                alertDialogBuilder.setOnCancelListener(cancelListener);
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
            return false;
        }
        return true;
    }
}
