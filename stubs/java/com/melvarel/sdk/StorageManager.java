// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the SDK's small key-value store, in its own preferences file ("" for a key never set).
package com.melvarel.sdk;

import android.content.Context;

class StorageManager {
    private static final String FILE = "SMStorage";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
