// Stand-in for the marketing SDK's web-service callback (not vendored, served by no registry).
package com.melvarel.sdk;

public interface SMCallback {
    void onSuccess(String response);

    void onError(int errorCode, Exception exception);
}
