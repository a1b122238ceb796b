/*
 * Ends a wait on capture results. On success only the observer's e field is cleared. On failure e
 * is cleared too, every capture callback in the list is unregistered from the session, and the
 * list is emptied. The list is held by reference, so callbacks added after construction are also
 * covered.
 */
package app.common;

import app.core.CaptureCallback;
import app.core.RequestSink;

import camera.SessionHolder;

import futures.FutureCallback;

import java.util.ArrayList;
import java.util.List;

public final class PreviewCompleteCallback implements FutureCallback {
    public final androidx.camera.view.a_2 observer;
    public final List callbacks;
    public final SessionHolder session;

    public PreviewCompleteCallback(androidx.camera.view.a_2 observer, ArrayList arrayList, RequestSink captureSession) {
        this.observer = observer;
        this.callbacks = arrayList;
        this.session = captureSession;
    }

    @Override // futures.FutureCallback
    public final void onSuccess(Object result) {
        androidx.camera.view.a_2 streamObserver = this.observer;
        streamObserver.e = null;
    }

    @Override // futures.FutureCallback
    public final void onFailure(Throwable error) {
        androidx.camera.view.a_2 streamObserver = this.observer;
        List<CaptureCallback> results = this.callbacks;
        SessionHolder captureSession = this.session;
        streamObserver.e = null;
        // An empty list skips unregistering. Clearing the list afterwards stops a later failure
        // from removing the same callbacks again.
        if (!results.isEmpty()) {
            for (CaptureCallback callback : results) {
                ((RequestSink) captureSession).removeCaptureCallback(callback);
            }
            results.clear();
        }
    }
}
