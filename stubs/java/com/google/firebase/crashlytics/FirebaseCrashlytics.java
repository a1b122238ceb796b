// Stand-in for the Firebase Crashlytics SDK (com.google.firebase:firebase-crashlytics), which no registry here serves.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crash reporting that sends nothing: recorded exceptions, log lines, custom keys and the user id
 * are kept in memory (read them with the stand-in-only getters at the end).
 */
public class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private final List<Throwable> exceptions = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        // Creates the instance with no FirebaseApp at all, whereas the SDK's getInstance throws
        // IllegalStateException while the default app is uninitialized.
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public synchronized void recordException(Throwable throwable) {
        if (throwable == null) return;
        exceptions.add(throwable);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void setUserId(String identifier) {
        userId = identifier == null ? "" : identifier;
    }

    public void setCustomKey(String key, boolean value) {
        putKey(key, Boolean.toString(value));
    }

    public void setCustomKey(String key, double value) {
        putKey(key, Double.toString(value));
    }

    public void setCustomKey(String key, float value) {
        putKey(key, Float.toString(value));
    }

    public void setCustomKey(String key, int value) {
        putKey(key, Integer.toString(value));
    }

    public void setCustomKey(String key, long value) {
        putKey(key, Long.toString(value));
    }

    public void setCustomKey(String key, String value) {
        putKey(key, value);
    }

    /**
     * Stores any number of keys at full length, whereas Crashlytics keeps at most 64 custom keys
     * and truncates long keys and values.
     */
    private synchronized void putKey(String key, String value) {
        if (key == null) return;
        customKeys.put(key, value == null ? "" : value);
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    // ---- stand-in only: what has been recorded so far

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized Map<String, String> getCustomKeys() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(customKeys));
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }
}
