// Stand-in for the marketing SDK's manager, the part of the SDK that the app does not vendor and no
// registry serves: a plain singleton holding the settings and state the vendored classes read, its
// cache and observers; it keeps what it is told. No marketing server runs here (see WebServiceCaller).
package com.melvarel.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import androidx.core.content.ContextCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SMManager {
    public static String channelId = "SMChannel001";
    public static String channelName;
    public static String channelDescription;

    public static String webServiceUrl;
    public static String userAgent;
    public static String deviceToken;
    public static boolean useHuawei = false;
    public static boolean firstSetInfoDone = false;
    public static boolean retryDirectly = true;
    public static boolean inAppContentEnabled = false;
    public static SMInAppRefreshType inAppMessageRefreshType = SMInAppRefreshType.None;
    public static SMInAppRefreshType inAppContentRefreshType = SMInAppRefreshType.None;
    /** The activity a notification opens: the app's launch activity, once started. */
    public static Class<?> NOTIFICATION_ACTIVITY;

    private static final SMManager INSTANCE = new SMManager();
    private final List<Object> received = new ArrayList<>();
    private final CacheManager cacheManager = new CacheManager();
    private final SMObserverManager observerManager = new SMObserverManager();
    private final SMManagerSetting settings = new SMManagerSetting();

    public boolean started = false;
    private Application application;
    public boolean connectivityLost = false;
    public boolean networkUnavailable = false;
    /** The key and IV of encrypted push messages (none until fetched). */
    public String encryptionKey;
    public String encryptionIv;

    public static SMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK once for the app's process (its Application): its notification channel and
     * activity, its connectivity receiver, the device registered with the marketing server (SetInfo),
     * then the events cached earlier sent again.
     */
    public void start(Application application) {
        if (started && application == this.application) return;
        this.application = application;
        started = true;
        firstSetInfoDone = false;
        SMNotificationManager.ensureNotificationChannel(application);
        try {
            Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
            NOTIFICATION_ACTIVITY = Class.forName(launch.getComponent().getClassName());
        } catch (Exception e) {
            SMLog.e("SM_SDK", "No launch activity for notifications", e);
        }
        SMForegroundGcmBroadcastReceiver receiver = new SMForegroundGcmBroadcastReceiver(application);
        ContextCompat.registerReceiver(application, receiver, receiver.getIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        WebServiceManager webServiceManager = new WebServiceManager();
        webServiceManager.sendEvent(application, new SMEventSetInfo(new SMCallback() {
            @Override
            public void onSuccess(String response) {
                firstSetInfoDone = true;
            }

            @Override
            public void onError(int errorCode, Exception exception) {
            }
        }, true));
        cacheManager.loadInAppMessages(application, new AppGlobalCallback(webServiceManager, application));
    }

    /**
     * A push message of the marketing server (one with a notification title) is shown by the SDK's
     * notification worker; false for any other message.
     */
    public boolean handleMessage(Context context, Map<String, String> message) {
        if (message.get("notificationTitle") == null) return false;
        Data.Builder input = new Data.Builder();
        for (Map.Entry<String, String> entry : message.entrySet()) {
            input.putString(entry.getKey(), entry.getValue());
        }
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(SMNotificationListenableWorker.class).setInputData(input.build()).build());
        return true;
    }

    /** Tells the marketing server who the user is: a UserLogin event with the user's e-mail. */
    public void login(Application application, String email, SMCallback callback) {
        SMEventUser event = new SMEventUser(email, null, callback);
        event.action = SMEventActionEnum.UserLogin;
        new WebServiceManager().sendEvent(application, event);
    }

    public void setNotificationMessageAsReceived(Object message) {
        received.add(message);
    }

    CacheManager getCacheManager() {
        return cacheManager;
    }

    public SMObserverManager getObserverManager() {
        return observerManager;
    }

    SMManagerSetting getSettings() {
        return settings;
    }

    public boolean isGeolocationEnabled() {
        return false;
    }

    /** Stored events are sent again from the connectivity receiver (retryDirectly); here they wait in the cache. */
    public void retryEvents(Object callback) {
    }

    public Bitmap getNotificationLargeIcon() {
        return null;
    }

    public int getNotificationIconColor() {
        return 0;
    }

    public int getNotificationSmallIcon() {
        return android.R.drawable.ic_dialog_info;
    }

    /** Asks the marketing server for the push-message key; none runs here, so no key is set. */
    public void fetchEncryptionKey(SMCallback callback) {
        callback.onSuccess("");
    }

    /** After the cache has loaded at start: the events stored earlier are sent again. */
    static void afterApplicationProcess(WebServiceManager webServiceManager, Application application, Object result) {
        webServiceManager.retryStoredEvents(application);
    }

    @SuppressWarnings("unchecked")
    static void afterInAppMessageProcess(SMInAppMessageReturn inAppMessageReturn, Object result) {
        inAppMessageReturn.onRetrieved((List<SMInAppMessage>) result);
    }
}
