// Stand-in for the payment provider's SDK (Adyen checkout 4.x), which no registry serves.
// Only the return URL helper: the provider sends the shopper back to this URL after a redirect.
package com.adyen.checkout.redirect;

import android.content.Context;

public final class RedirectComponent {
    public static final String REDIRECT_RESULT_SCHEME = "adyencheckout://";

    private RedirectComponent() {
    }

    public static String getReturnUrl(Context context) {
        return REDIRECT_RESULT_SCHEME + context.getPackageName();
    }
}
