/*
 * Holds the endpoint path and callback for one web service call. openConnection2 opens an
 * instrumented HttpURLConnection to the base URL joined with the path. handleResponse turns the
 * resulting CallReturn into a log line and a success or error callback. Static helpers pull an
 * error description out of a JSON body and cache the device's default user agent in
 * SMManager.userAgent.
 */
package com.melvarel.sdk;

import app.core.i_2;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.json.JSONObject;

class WebServiceSyncCaller {
    private final SMCallback callback;
    public String path;

    public WebServiceSyncCaller(String path, SMCallback callback) {
        this.callback = callback;
        this.path = path;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave a method that has no throws
        // clause; the call never actually returns.
        throw (T) thrown;
    }

    /**
     * Returns the "description" field of a JSON body, or an empty string when the body is empty,
     * is not valid JSON, or has no such field.
     */
    public static String parseErrorDescription(String content) {
        String str = "";
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                if (json.has("description")) {
                    return json.getString("description");
                }
            } catch (Exception e) {
                SMLog.e("SM_SDK", "Error parsing JSON", e);
            }
        }
        return str;
    }

    @TargetApi(17)
    public static void loadUserAgent(Context context) {
        String userAgent = SMManager.userAgent;
        if (userAgent == null || userAgent.isEmpty()) {
            String ua = "";
            try {
                SMManager.userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                SMLog.e("SM_SDK", "An error occured while trying to retrieve the user agent", e);
                SMManager.userAgent = ua;
            }
        }
    }

    public final void handleResponse(CallReturn theResponse) {
        String appendPair;
        String strResponse = theResponse.message;
        // Text handed to the success callback
        String origin = "";
        // The status text starts empty for empty bodies and for codes of 400 or more. Otherwise
        // i_2.k builds it from a "Data received" prefix, the message (skipped when the origin is
        // null or "Get security key") and a newline.
        if (strResponse == null || strResponse.equals("") || theResponse.responseCode >= 400) {
            appendPair = origin;
        } else {
            StringBuilder dataReceived = new StringBuilder("Data received");
            String originAndMessage = origin;
            String originResponse = theResponse.origin;
            if (!(originResponse == null || originResponse.equals("Get security key"))) {
                originAndMessage = i_2.k(new StringBuilder(" ("), theResponse.message, ")");
            }
            appendPair = i_2.k(dataReceived, originAndMessage, "\n");
        }
        // Only 200, 201 and unlisted codes pass the response message to onSuccess; 204 and the
        // listed error codes leave it as an empty string. For example, a 201 logs "Event inserted"
        // and hands the body to the callback.
        switch (theResponse.responseCode) {
            case 200:
                origin = theResponse.message;
                break;
            case 201:
                appendPair = appendPair + "Event inserted";
                origin = theResponse.message;
                break;
            case 204:
                appendPair = appendPair + "No content";
                break;
            case 400:
                appendPair = new StringBuilder(appendPair).append(parseErrorDescription(theResponse.message)).toString();
                break;
            case 401:
                appendPair = appendPair + "Security problem";
                break;
            case 404:
                appendPair = new StringBuilder(appendPair).append(parseErrorDescription(theResponse.message)).toString();
                break;
            case 406:
                appendPair = appendPair + "Wrong API version";
                break;
            case 500:
                // A 500 with a body logs its parsed description, and a 500 with an empty body logs
                // "Internal error".
                if (!TextUtils.isEmpty(theResponse.message)) {
                    appendPair = new StringBuilder(appendPair).append(parseErrorDescription(theResponse.message)).toString();
                    break;
                } else {
                    appendPair = appendPair + "Internal error";
                    break;
                }
            default:
                appendPair = new StringBuilder(appendPair).append(theResponse.message).toString();
                origin = theResponse.message;
                break;
        }
        // Which callback runs depends only on whether the call produced an exception, not on the
        // status code, so a 404 without an exception reaches onSuccess with an empty string.
        if (theResponse.exception != null) {
            SMLog.e("SM_SDK", String.format(Locale.ENGLISH, "Web service call (%s) error %d: %s", new Object[]{theResponse.origin, Integer.valueOf(theResponse.responseCode), appendPair}), theResponse.exception);
            SMCallback callback = this.callback;
            if (callback != null) {
                callback.onError(theResponse.responseCode, theResponse.exception);
            }
        } else {
            SMLog.d("SM_SDK", String.format("%s: %s", new Object[]{theResponse.origin, appendPair}));
            SMCallback callback = this.callback;
            if (callback != null) {
                callback.onSuccess(origin);
            }
        }
    }

    public final HttpURLConnection openConnection2(String action, String data) {
        try {
            // The URL is the base web service URL, then the path, then data, then action. For
            // example, path "/Events" with data "/abc" and an empty action gives the base followed
            // by "/Events/abc".
            String aUrl = SMManager.webServiceUrl + this.path + data + action;
            return (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(aUrl).openConnection());
        } catch (Throwable e) {
            // A MalformedURLException or IOException is rethrown unchecked, so callers get the
            // original exception with no throws clause.
            throw sneakyThrow(e);
        }
    }
}
