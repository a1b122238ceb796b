/*
 * Waits for a single completed capture. The first completed result resolves the completer with
 * null, and the callback then removes itself from the session it was registered on.
 */
package app.common;

import app.core.CaptureCallback;
import app.core.CaptureResult;
import app.core.RequestSink;

import camera.SessionHolder;

import concurrent.FutureAdapter;

public final class CaptureResultCallback extends CaptureCallback {
    public final FutureAdapter.Completer completer;
    public final SessionHolder session;

    public CaptureResultCallback(FutureAdapter.Completer completer, SessionHolder captureSession) {
        this.completer = completer;
        this.session = captureSession;
    }

    @Override // app.core.CaptureCallback
    public final void onCaptureCompleted(CaptureResult captureResult) {
        // The completer only learns that a capture finished and receives null, not the result.
        this.completer.set(null);
        ((RequestSink) this.session).removeCaptureCallback(this);
    }
}
