// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// The SDK's log: hands each line to the platform log under the caller's tag.
package com.adyen.checkout.core.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
