/* Stand-in for the availability check of the Play services app (no machine here has that app; the maps and */
/* location services it carries are stand-ins in stubs/ too): it reports the app present and current. The */
/* rest comes from the real GoogleApiAvailabilityLight. */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public GoogleApiAvailability() {}

    public static GoogleApiAvailability getInstance() { return INSTANCE; }

    @Override
    public int isGooglePlayServicesAvailable(Context context) { return ConnectionResult.SUCCESS; }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) { return ConnectionResult.SUCCESS; }

    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return getErrorDialog(activity, errorCode, requestCode, null);
    }

    /** A plain dialog with the error's text; cancelling it calls the listener. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode, DialogInterface.OnCancelListener listener) {
        return new AlertDialog.Builder(activity).setMessage(getErrorString(errorCode)).setOnCancelListener(listener).create();
    }
}
