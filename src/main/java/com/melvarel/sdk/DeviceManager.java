/*
 * Answers device questions for the SDK: whether notifications can reach the user, the current
 * locale and country, and whether the active network offers internet. Two static helpers open a
 * URL or a store listing in another app. The notification and connectivity services are fetched on
 * first use and cached in fields, so one instance reuses them across calls.
 */
package com.melvarel.sdk;

import app.core.m_2;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import androidx.core.app.NotificationManagerCompat;

class DeviceManager {

    private ConnectivityManager connectivityManager;
    private NotificationManagerCompat notificationManager;

    public static void openUrl(Context context, String urlToOpen) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlToOpen));

        try {
            // When no activity can handle the URL the failure is only logged, and the caller gets
            // no sign that nothing opened.
            context.startActivity(intent);
        }
        catch (Exception e) {
            SMLog.d("SM_SDK", "No app found to open this URL");
        }
    }

    public static void openAppStore(Context context, String appStorePackage) {
        try {
            // The market scheme needs a store app installed; if starting it throws, the code falls
            // back to openUrl with a web listing address for the same package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appStorePackage)));
        }
        catch (Exception e) {
            openUrl(context, m_2.q("http://play.google.com/store/apps/details?id=", appStorePackage));
        }
    }

    @TargetApi(24)
    private String getLocaleForNougatAndOver(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    /**
     * Combines the app-level switch with the SDK's own channel: on API 26 and above, a channel
     * SMChannel001 set to IMPORTANCE_NONE turns a true result into false, while a missing channel
     * leaves the app-level answer as it is.
     */
    public final boolean areNotificationsEnabled(Context context){
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(context);
        }

        boolean areNotificationsEnabled;

        if (Build.VERSION.SDK_INT >= 24) {
            areNotificationsEnabled = notificationManager.areNotificationsEnabled();
        }
        else {
            // Before API 24 the notification app-op can only be read through reflection
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrow = appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class);
                // OP_POST_NOTIFICATION is a static field, so the argument passed to get is
                // ignored.
                int postNotificationOp = (Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class);
                areNotificationsEnabled = (Integer) checkOpNoThrow.invoke(appOpsManager, postNotificationOp, uid, packageName) == AppOpsManager.MODE_ALLOWED;
            }
            catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // If any reflective step fails, notifications are assumed enabled rather than
                // reported off.
                areNotificationsEnabled = true;
            }
        }

        if (areNotificationsEnabled && Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = notificationManager.getNotificationChannel("SMChannel001");
            if (channel != null) {
                areNotificationsEnabled = channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
            }
        }

        return areNotificationsEnabled;
    }

    /** The country of the device's first locale (the SetInfo event sends it). */
    public final String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public final String getLocale(Context context) {
        // Below API 24 only the single locale field is available; from 24 the first entry of the
        // locale list is used. Both return Locale.toString, for example en_US.
        if (Build.VERSION.SDK_INT < 24) {
            return context.getResources().getConfiguration().locale.toString();
        }
        else {
            return getLocaleForNougatAndOver(context);
        }
    }

    public final boolean isInternetConnected(Context context){
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // A null capabilities object gives false; only the INTERNET capability is tested, not
        // whether the network was validated.
        return networkCapabilities != null
                && (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET));
    }

}
