// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// its cache of events not yet sent, in-app messages and in-app contents (by category), kept in memory.
package com.melvarel.sdk;

import android.content.Context;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class CacheManager {
    public final CopyOnWriteArrayList<SMEvent> events = new CopyOnWriteArrayList<>();
    public final ConcurrentHashMap<String, SMInAppMessage> inAppMessages = new ConcurrentHashMap<>();
    public HashMap<String, ArrayList<SMInAppContent>> inAppContents = new HashMap<>();
    public SMClearCache clearCache = SMClearCache.Monthly;

    public void save(Context context) {
    }

    public void loadInAppMessages(Context context, GlobalCallback callback) {
        callback.onAfterProcess(inAppMessages);
    }

    public void saveInAppMessages(Context context) {
    }

    public void loadInAppContents(Context context, GlobalCallback callback) {
        callback.onAfterProcess(inAppContents);
    }

    public void saveInAppContents(Context context) {
    }

    public void setInAppContents(ArrayList<SMInAppContent> contents) {
        HashMap<String, ArrayList<SMInAppContent>> byCategory = new HashMap<>();
        for (SMInAppContent content : contents) {
            ArrayList<SMInAppContent> list = byCategory.get(content.category);
            if (list == null) {
                list = new ArrayList<>();
                byCategory.put(content.category, list);
            }
            list.add(content);
        }
        inAppContents = byCategory;
    }
}
