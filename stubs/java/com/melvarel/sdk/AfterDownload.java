// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// the callback run once an image is downloaded (null when it could not be).
package com.melvarel.sdk;

import android.graphics.Bitmap;

public interface AfterDownload {
    void onAfterDownload(Bitmap image);
}
