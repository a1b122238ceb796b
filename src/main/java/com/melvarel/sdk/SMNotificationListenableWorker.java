/*
 * Runs as a WorkManager job that turns its input Data into a NotificationMessage and displays it,
 * completing the work's future only when display is finished. When the input flag NeedsDecryption
 * is true it first fetches the encryption key through SMManager and decrypts the message inside
 * the key callback; otherwise it displays at once. SMNotificationManager returns an AfterDownload
 * when an image download is still pending, and that download's callback then completes the future;
 * when it returns null, the worker marks success itself.
 */
package com.melvarel.sdk;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * {@link ListenableWorker} that displays a push notification
 */
public class SMNotificationListenableWorker extends ListenableWorker
{
    public SMNotificationListenableWorker(@NonNull Context context, @NonNull WorkerParameters workerParams)
    {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork()
    {
        return CallbackToFutureAdapter.getFuture(new CallbackToFutureAdapter.Resolver<Result>() {
            @Nullable
            @Override
            public Object attachCompleter(@NonNull final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer)
            {
                SMLog.d("SM_SDK", "The worker scheduled to display the notification started");
                final Data data = getInputData();
                boolean needsDecryption = false;
                // Only a Boolean value counts; a missing key or a value of another type leaves
                // decryption off.
                if(data.getKeyValueMap().get("NeedsDecryption") instanceof Boolean)
                {
                    needsDecryption = (boolean) data.getKeyValueMap().get("NeedsDecryption");
                }
                if(needsDecryption)
                {
                    final SMCallback callback = new SMCallback() {
                        @Override
                        public void onSuccess(String s) {
                            final NotificationMessage message = new NotificationMessage(data);
                            final PushManager pushManager = new PushManager();
                            pushManager.decryptNotification(getApplicationContext(), message);
                            // A message with no id after decryption is not shown and the work ends
                            // as success; the id is required because the notification tag and id
                            // come from it.
                            if(message.id == null || message.id.isEmpty())
                            {
                                completer.set(Result.success());
                                return;
                            }
                            final SMNotificationManager notificationManager = new SMNotificationManager();
                            final Bundle bundle = NotificationMessage.toBundle(data);
                            AfterDownload afterDownload = notificationManager.displayNotificationWithCallback(getApplicationContext(), message, bundle, completer);
                            // A null result means no image download is pending, so nothing else
                            // will set the completer.
                            if(afterDownload == null)
                            {
                                completer.set(Result.success());
                            }
                        }

                        @Override
                        public void onError(int errorCode, Exception e) {
                            SMLog.e("SM_SDK", "An error occured while fetching the encryption key", e);
                            // Failing the future marks this work run as failed with the key-fetch
                            // error.
                            completer.setException(e);
                        }
                    };
                    SMManager.getInstance().fetchEncryptionKey(callback);
                    // The resolver's return value only serves as a debug label for the future;
                    // what is returned here does not affect completion.
                    return callback;
                }
                else
                {
                    final NotificationMessage message = new NotificationMessage(data);
                    if(message.id == null || message.id.isEmpty())
                    {
                        completer.set(Result.success());
                        return "";
                    }
                    final SMNotificationManager notificationManager = new SMNotificationManager();
                    final Bundle bundle = NotificationMessage.toBundle(data);
                    AfterDownload afterDownload = notificationManager.displayNotificationWithCallback(getApplicationContext(), message, bundle, completer);
                    if(afterDownload == null)
                    {
                        completer.set(Result.success());
                    }
                    return afterDownload;
                }
            }
        });
    }
}
