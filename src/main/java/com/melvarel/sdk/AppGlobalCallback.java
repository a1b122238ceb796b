/*
 * Passes the result of a finished process, together with the web service manager and Application
 * given at construction, on to SMManager.afterApplicationProcess.
 */
package com.melvarel.sdk;

import android.app.Application;

public final class AppGlobalCallback implements GlobalCallback {
    public final WebServiceManager webServiceManager;
    public final Application application;

    public AppGlobalCallback(WebServiceManager webServiceManager, Application application) {
        this.webServiceManager = webServiceManager;
        this.application = application;
    }

    @Override
    public final void onAfterProcess(Object result) {
        SMManager.afterApplicationProcess(this.webServiceManager, this.application, result);
    }
}
