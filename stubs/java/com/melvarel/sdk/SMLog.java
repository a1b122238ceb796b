// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// its logger, writing to the platform log.
package com.melvarel.sdk;

import android.util.Log;

public final class SMLog {
    public static void d(String tag, String message) { Log.d(tag, String.valueOf(message)); }

    public static void i(String tag, String message) { Log.i(tag, String.valueOf(message)); }

    public static void e(String tag, String message, Throwable error) { Log.e(tag, String.valueOf(message), error); }
}
