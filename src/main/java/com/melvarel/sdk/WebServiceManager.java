/*
 * Builds and dispatches the SDK's HTTP calls. sendEvent turns an SMEvent into a JSON payload
 * shaped by its action. sendWebServiceCall checks connectivity and whether the first SetInfo has
 * completed, then hands the call to a WebServiceCaller. New events, other than SetInfo monitoring
 * calls, are stored in the CacheManager's event list before sending; a success callback removes
 * them, and an error or a refused dispatch marks them Failed. retryStoredEvents later resends each
 * Failed event with isRetry set, so it is not cached a second time. Whichever entry point runs
 * first creates the DeviceManager.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

class WebServiceManager {
    private DeviceManager deviceManager;
    private StorageManager storageManager;

    public WebServiceManager() {
    }

    /**
     * Requests in-app messages from /IAM. A messagesAfterDate of 0 adds no parameter, and any
     * other value such as 12345 adds "/date/12345". Because force is false, nothing is sent until
     * the first SetInfo is done.
     */
    public final void getMessagesAfterDate(Context context, long messagesAfterDate, SMCallback callback) {
        StringBuilder url = new StringBuilder();
        if (messagesAfterDate == 0) {
            url.append("");
        } else {
            url.append("/date/").append(messagesAfterDate);
        }
        sendWebServiceCall(context, "/IAM", "GET", "", "Get messages after date", callback, url.toString(), false);
    }

    /**
     * Resends stored events only when the device is online and the first SetInfo is done;
     * otherwise it does nothing and the events stay Failed in the cache.
     */
    public final void retryStoredEvents(Context context) {
        if (this.deviceManager == null) {
            this.deviceManager = new DeviceManager();
        }
        if (this.deviceManager.isInternetConnected(context) && SMManager.firstSetInfoDone) {
            SMManager manager = SMManager.getInstance();
            CacheManager cacheManager = manager.getCacheManager();
            CopyOnWriteArrayList<SMEvent> events = cacheManager.events;
            SMLog.d("SM_SDK", "Retry sending stored events");
            // The list iterator of a CopyOnWriteArrayList walks a snapshot, so events that success
            // callbacks remove during the loop do not disturb the iteration.
            ListIterator<SMEvent> listIterator = events.listIterator();
            while (listIterator.hasNext()) {
                SMEvent event = listIterator.next();
                if (event.status == SMEvent.Status.Failed) {
                    // The count is raised before sending so that this attempt's TryCount field
                    // already includes it; for example, an event stored with 0 is retried with
                    // TryCount 1.
                    event.tryCount++;
                    sendEvent(context, event, true);
                }
            }
            // Persists the raised try counts and any status changes made while dispatching.
            cacheManager.save(context);
        }
    }

    public final void sendEvent(Context context, SMEvent event) {
        sendEvent(context, event, false);
    }

    /**
     * Builds the payload in a LinkedHashMap so the JSON keeps insertion order: action-specific
     * fields come first, then the common Action, DeviceID, Time, LastTry and TryCount fields.
     * isRetry skips caching because retried events are already in the cache.
     */
    public final void sendEvent(final Context context, final SMEvent event, boolean isRetry) {
        String url;
        String data;
        // When the SDK has not been started, the event is dropped rather than cached.
        if (!SMManager.getInstance().started) {
            SMLog.d("SM_SDK", "The SDK is not correctly started! No event was sent. Please check the documentation or contact the support.");
            return;
        }
        boolean monitoringCall = false;
        SMEventActionEnum action = event.action;
        if (this.storageManager == null) {
            this.storageManager = new StorageManager();
        }
        if (this.deviceManager == null) {
            this.deviceManager = new DeviceManager();
        }
        DeviceManager deviceManager = this.deviceManager;
        Map<String, Object> map = new LinkedHashMap<>();
        Hashtable<String, String> eventData = event.Data;
        if (eventData != null) {
            map.put("Data", eventData);
        }
        // Some cases fall through on purpose: ClickButton and ClickButtonCancel continue into the
        // push cases, so button events also carry PushID and the IAM/IAC flags.
        switch (action) {
            case SetInfo:
                SMEventSetInfo setInfoEvent = (SMEventSetInfo) event;
                boolean enabled = setInfoEvent.enabled;
                map.put("PlatformName", "Android");
                map.put("ProviderName", SMManager.useHuawei ? "Huawei" : "Google");
                String pushNotificationsToken = SMManager.deviceToken;
                if (pushNotificationsToken == null) {
                    pushNotificationsToken = "";
                }
                map.put("DeviceToken", pushNotificationsToken);
                map.put("Identity", Build.MODEL);
                map.put("SystemVersion", Build.VERSION.RELEASE);
                map.put("DeviceType", Build.MANUFACTURER + " " + Build.MODEL);
                map.put("Country", deviceManager.getCountry(context));
                map.put("SDKVersion", "3.9.0");
                map.put("TimeZone", TimeZone.getDefault().getDisplayName(Locale.ENGLISH));
                // Notifications count as enabled only when the stored NotificationEnabled flag is
                // "true" and the device reports notifications as allowed; if either is false,
                // OptOut is sent as "1".
                boolean canReceiveNotifications = StorageManager.getString(context, "NotificationEnabled").equals("true") && deviceManager.areNotificationsEnabled(context);
                String str = "0";
                map.put("OptOut", canReceiveNotifications ? str : "1");
                map.put("IAMOptOut", StorageManager.getString(context, "InAppMessageEnabled").equals("true") ? str : "1");
                map.put("IACOptOut", SMManager.inAppContentEnabled ? str : "1");
                map.put("GeofencingOptOut", SMManager.getInstance().isGeolocationEnabled() ? str : "1");
                // Unlike the opt-out flags, this flag is positive: a stored "true" sends "1", and
                // anything else sends "0".
                map.put("LocationPermission", StorageManager.getString(context, "SMLocationPermission").equals("true") ? "1" : str);
                map.put("ExternalId", StorageManager.getString(context, "SMExternalId"));
                url = "/Devices/Register";
                // An enabled SetInfo is a monitoring call: it is not cached, and it is passed as
                // force so it can go through before the first SetInfo has completed.
                monitoringCall = enabled;
                break;
            case MediaEvent:
                SMEventMedia payload = (SMEventMedia) event;
                if (!TextUtils.isEmpty(payload.medias)) {
                    try {
                        map.put("Medias", new JSONArray(payload.medias));
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "An error occurred while reading a JSON string", e);
                    }
                }
                map.put("MediaText", payload.mediaText);
                // Media events also carry the button and push fields below
            case ClickButton:
                // Only real ClickButton events add a label; ClickButtonCancel and MediaEvent reach
                // this point by fall-through and add none.
                if (action == SMEventActionEnum.ClickButton) {
                    map.put("BtnLabel", ((SMEventButtonClick) event).BtnLabel);
                }
            case ClickButtonCancel:
                SMEventButtonClick payload2 = (SMEventButtonClick) event;
                Hashtable<String, String> buttonData = payload2.BtnData;
                if (buttonData != null) {
                    map.put("BtnData", buttonData);
                }
                map.put("BtnID", payload2.BtnID);
            case PushReceived:
            case PushOpened:
                String pushId = ((SMEventAction) event).PushID;
                map.put("PushID", pushId);
                // Only inAppMessage and inAppContent add a flag; other action types send just the
                // PushID.
                switch (((SMEventAction) event).actionType) {
                    case inAppMessage:
                        map.put("IsIAM", Boolean.TRUE);
                        break;
                    case inAppContent:
                        map.put("IsIAC", Boolean.TRUE);
                        // DisplayMode is sent as the enum's ordinal, and only for opened in-app
                        // content events.
                        if (action.equals(SMEventActionEnum.PushOpened)) {
                            SMInAppContent.DisplayMode displayMode = ((SMEventPushOpened) event).displayMode;
                            if (displayMode != null) {
                                map.put("DisplayMode", Integer.valueOf(displayMode.ordinal()));
                            }
                        }
                        break;
                }
                url = "/Events";
                break;
            case UserRegistration:
            case UserUnregistration:
            case UserLogin:
            case UserLogout:
                map.put("Email", ((SMEventUser) event).Email);
                url = "/Events";
                break;
            case RegionIntersectionEnter:
            case RegionIntersectionExit:
                // Exit events also report the time spent in the intersection; both enter and exit
                // events then share the region id field.
                if (action == SMEventActionEnum.RegionIntersectionExit) {
                    map.put("TimeSpent", ((SMEventRegionIntersectionExit) event).intersectionTime);
                }
                map.put("Intersection", ((SMEventRegionTransition) event).regionId);
                url = "/Events";
                break;
            case RegionOnEnter:
            case RegionOnLeave:
                map.put("RegionId", ((SMEventRegionTransition) event).regionId);
                url = "/Events";
                break;
            case TriggerExecutionRequest:
                map.put("InitiatorType", ((SMEventTriggerExecution) event).triggerName);
                map.put("SourceRegionId", ((SMEventTriggerExecution) event).regionId);
                map.put("TriggerId", ((SMEventTriggerExecution) event).triggerValue);
                url = "/Events";
                break;
            case InAppOptOut:
                // Follows the same rule as IAMOptOut: "0" when in-app messages are stored as
                // enabled, otherwise "1".
                String str2 = StorageManager.getString(context, "InAppMessageEnabled").equals("true") ? "0" : "1";
                map.put("InAppOptOut", str2);
                url = "/Events";
                break;
            default:
                url = "/Events";
                break;
        }
        map.put("Action", action.toString());
        map.put("DeviceID", StorageManager.getString(context, "SMUniqueID"));
        map.put("Time", event.time);
        // LastTry is the time of this send, while Time keeps the event's original timestamp across
        // retries.
        map.put("LastTry", System.currentTimeMillis());
        map.put("TryCount", event.tryCount);
        boolean retry = isRetry;
        // New events are cached so they can be retried later
        if (!retry && !monitoringCall) {
            // Caching happens before dispatch, so the event stays stored even if the call is
            // refused or no response ever arrives.
            SMManager.getInstance().getCacheManager().events.add(event);
            SMManager.getInstance().getCacheManager().save(context);
        }
        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        // Null values, such as a missing ExternalId or PushID, are written as JSON null instead of
        // being left out.
        gsonBuilder.serializeNulls();
        data = gsonBuilder.create().toJson(map);
        SMLog.d("SM_SDK", "Sending event " + action.toString() + " with data : " + data);
        if (!sendWebServiceCall(context, url, "POST", data, action.toString(), new SMCallback() {
            @Override
            public void onSuccess(String message) {
                // On success the event is removed from the cache and the cache is saved, so it
                // will not be retried. The event's own callback then runs, and any exception it
                // throws is caught and logged.
                CacheManager cacheManager = SMManager.getInstance().getCacheManager();
                cacheManager.events.remove(event);
                cacheManager.save(context);
                SMCallback cb = event.Callback;
                if (cb != null) {
                    try {
                        cb.onSuccess(message);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing calback", e);
                    }
                }
            }

            @Override
            public void onError(int code, Exception exception) {
                // A Failed event stays in the cache so that retryStoredEvents can pick it up.
                event.status = SMEvent.Status.Failed;
                SMCallback cb = event.Callback;
                if (cb != null) {
                    try {
                        cb.onError(code, exception);
                    } catch (Exception e) {
                        SMLog.e("SM_SDK", "Error while executing calback", e);
                    }
                }
            }
        }, "", monitoringCall)) {
            // A refused dispatch (offline, or first SetInfo still pending) gets no callback at
            // all, so the status is set here instead.
            event.status = SMEvent.Status.Failed;
        }
    }

    /**
     * Returns true only when the call was handed to a WebServiceCaller. When offline it sets
     * networkUnavailable and returns false. Before the first SetInfo it also returns false, unless
     * the label is "SetInfo" and force is true.
     */
    public final boolean sendWebServiceCall(Context context, String origin, String method, String body, String aoString, SMCallback callback, String params, boolean force) {
        SMManager manager = SMManager.getInstance();
        if (this.deviceManager == null) {
            this.deviceManager = new DeviceManager();
        }
        if (!this.deviceManager.isInternetConnected(context)) {
            manager.networkUnavailable = true;
            return false;
        } else if (SMManager.firstSetInfoDone || (aoString.equals("SetInfo") && force)) {
            SMLog.d("SM_SDK", "Execute call: " + aoString);
            WebServiceCaller ws = new WebServiceCaller(origin, callback);
            // Registration, regions and triggers calls use an empty path suffix. Every other
            // origin gets "/" plus the stored SMUniqueID, e.g. "/abc" for a unique id of abc.
            if (origin.equals("/Devices/Register") || origin.equals("/regions") || origin.equals("/triggers")) {
                // The WebServiceCaller receives, in this order: method, body, label, params, path
                // suffix and application context.
                ws.execute(new Object[]{method, body, aoString, params, "", context.getApplicationContext()});
            } else {
                Object[] objArr = new Object[6];
                objArr[0] = method;
                objArr[1] = body;
                objArr[2] = aoString;
                objArr[3] = params;
                StringBuilder sb = new StringBuilder();
                sb.append("/");
                if (this.storageManager == null) {
                    this.storageManager = new StorageManager();
                }
                sb.append(StorageManager.getString(context, "SMUniqueID"));
                objArr[4] = sb.toString();
                objArr[5] = context.getApplicationContext();
                ws.execute(objArr);
            }
            return true;
        } else {
            SMLog.d("SM_SDK", "1st SetInfo not done yet. Call not executed: " + aoString);
            return false;
        }
    }
}
