/*
 * Passes the result of a finished process, together with the in-app message return object given at
 * construction, on to SMManager.afterInAppMessageProcess.
 */
package com.melvarel.sdk;

public final class InAppMessageGlobalCallback implements GlobalCallback {
    public final SMInAppMessageReturn inAppMessageReturn;

    public InAppMessageGlobalCallback(SMInAppMessageReturn inAppMessageReturn) {
        this.inAppMessageReturn = inAppMessageReturn;
    }

    @Override
    public final void onAfterProcess(Object result) {
        SMManager.afterInAppMessageProcess(this.inAppMessageReturn, result);
    }
}
