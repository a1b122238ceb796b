/*
 * Downloads one image on a background thread and passes the decoded bitmap to an AfterDownload
 * callback on the main thread. On any failure the callback gets null. The connection is wrapped
 * for Firebase Performance monitoring and disconnected in finally.
 */
package com.melvarel.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

class DownloadAsyncTask extends AsyncTask {

    public DownloadTask task;

    private final int ImageURL = 0;

    private AfterDownload delegate = null;

    public DownloadAsyncTask(AfterDownload afterAsyncTask) {
        delegate = afterAsyncTask;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        if (task == null) {
            task = new DownloadTask();
        }
        // Only the first element is read, and params must really be a String array or the cast
        // throws.
        String imageUrl = ((String[]) params)[0];
        HttpURLConnection connection = null;
        Bitmap image = null;

        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(imageUrl).openConnection());
            // Any status other than 200 leaves the image null without logging.
            if (connection.getResponseCode() == 200) {
                image = BitmapFactory.decodeStream(connection.getInputStream());
            }
        }
        catch (Exception e) {
            SMLog.e("SM_SDK", "Error downloading the image", e);
        }
        finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return image;
    }

    @Override
    public final void onPostExecute(Object param) {
        // The delegate receives null after any failure, so it has to check before using the
        // bitmap.
        delegate.onAfterDownload((Bitmap) param);
    }
}
