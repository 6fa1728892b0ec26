// Stand-in for Google Play services' com.google.android.gms.common.GooglePlayServicesUtil.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class GooglePlayServicesUtil {
    private static volatile int availability = ConnectionResult.SUCCESS;

    /** For tests: the code that isGooglePlayServicesAvailable answers from now on. */
    public static void setAvailability(int resultCode) {
        availability = resultCode;
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return availability;
    }

    /** Missing (1), update required (2), disabled (3) and invalid (9) can be fixed by the user. */
    public static boolean isUserRecoverableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }

    /** A dialog whose button opens the store page of Play services; null for other codes. */
    public static Dialog getErrorDialog(int errorCode, final Activity activity, final int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        if (!isUserRecoverableError(errorCode)) {
            return null;
        }
        String action = errorCode == 2 ? "Update" : errorCode == 3 ? "Enable" : "Install";
        return new AlertDialog.Builder(activity)
                .setTitle(action + " Google Play services")
                .setMessage("This app won't run unless you " + action.toLowerCase() + " Google Play services.")
                .setPositiveButton(action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.gms")), requestCode);
                        } catch (ActivityNotFoundException e) {
                            // no store on this device
                        }
                    }
                })
                .setOnCancelListener(cancelListener)
                .create();
    }
}
