/*
 * Base for in-app managers that share one lazily created web service client and track, per
 * inAppType, when content was last fetched. getLastFetchIfDue and saveLastFetch read and write the
 * same stored key, built from inAppType and LAST_FETCH, so subclasses with different types keep
 * separate timers. broadcastData sends results through the SDK's local broadcast.
 */
package com.melvarel.sdk;

import app.core.i_2;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

abstract class InAppManager {
    private WebServiceManager webServiceManager;
    private final String LAST_FETCH = "LastFetch";
    private final String inAppType;

    public InAppManager(String type) {
        inAppType = type;
    }

    public Intent createIntent(String action) {
        return new Intent(action);
    }

    public final WebServiceManager getWebServiceManager() {
        if (webServiceManager == null) {
          webServiceManager = new WebServiceManager();
        }
        return webServiceManager;
    }

    /**
     * Returns -1 when no fetch should happen, otherwise the stored time (0 when none). Example
     * with Hourly: a last fetch 3,700,000 ms ago exceeds 3,600,000, so the stored time is
     * returned; one 10 minutes ago gives -1.
     */
    public final long getLastFetchIfDue(Context context, SMInAppRefreshType refreshType) {
        // If there is not refresh type or if there is no refresh, return early
        if (refreshType == null || refreshType == SMInAppRefreshType.None) {
            return -1;
        }

        // Retrieve the caching delay for the given refresh type
        long fetchDelay = 0;
        {
            // A refresh type not listed here keeps a delay of 0, so any call made after the stored
            // time is due.
            switch (refreshType) {
                case Minutely:
                    fetchDelay = (long) 1000 * 60;
                    break;
                case Hourly:
                    fetchDelay = (long) 1000 * 60 * 60;
                    break;
                case Daily:
                    fetchDelay = (long) 1000 * 60 * 60 * 24;
                    break;
            }
        }

        // Determine if we need to fetch the content
        StorageManager storageManager = new StorageManager();
        String lastFetchString = storageManager.getString(context, i_2.k(new StringBuilder(), inAppType, LAST_FETCH));
        // An empty stored string counts as never fetched, which makes the fetch due at once.
        long lastFetch = !"".equals(lastFetchString) ? Long.parseLong(lastFetchString) : 0;
        if (lastFetch == 0 || (System.currentTimeMillis() - lastFetch > fetchDelay)) {
            return lastFetch;
        }

        return -1;
    }

    public final void broadcastData(Context context,String action, String extra, Serializable data){
        Intent intent = createIntent(action);
        intent.putExtra(extra,data);
        SMLog.i("SM_SDK", "Sending broadcast " + action);
        SMLocalBroadcastManager.sendBroadcast(context, intent);
    }

    public final void saveLastFetch(Context context, long lastFetch) {
        StorageManager storageManager = new StorageManager();
        storageManager.putString(context, i_2.k(new StringBuilder(), inAppType, LAST_FETCH), String.valueOf(lastFetch));
    }
}
