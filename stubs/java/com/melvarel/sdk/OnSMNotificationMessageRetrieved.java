// Stand-in for the marketing SDK's callback for a retrieved notification message (not vendored).
package com.melvarel.sdk;

public interface OnSMNotificationMessageRetrieved {
    void onSuccess(SMNotificationMessage message);

    void onError(Exception exception);
}
