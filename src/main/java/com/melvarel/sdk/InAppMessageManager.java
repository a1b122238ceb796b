/*
 * Fetches in-app messages from the server, keeps them in the shared CacheManager map, and shows or
 * marks single messages. fetchMessages first waits for the cache to load, then asks
 * getLastFetchIfDue whether a fetch is due. If one is, the response is parsed, a received event is
 * sent for each message, the messages are cached when caching is on, and the batch is broadcast
 * and posted to the observer LiveEvent before the fetch time is saved. showMessage displays a
 * cached message at once or fetches it by id first. markAsRead keeps the read flag in step between
 * a caller's object and the cached copy.
 */
package com.melvarel.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Manages in-app message fetch and display.
 */
class InAppMessageManager extends InAppManager
{
    /**
     * Instantiates a InAppMessageManager
     */
    public InAppMessageManager()
    {
        super("SMInAppMessage");
    }

    /**
     * Mark that an In-App Message is already read.
     * @param context The context from which this method is called
     * @param message The message that is read
     */
    public static void markAsRead(Context context, SMInAppMessage message)
    {
        // The caller's object is marked even when it is not the cached instance. Storage is
        // written only when the cached copy exists and was still unread, so a second call for the
        // same id does not save again. An id missing from the cache changes only the passed
        // object.
        message.isRead = true;
        CacheManager cacheManager = SMManager.getInstance().getCacheManager();
        String id = message.id;
        SMInAppMessage inMemoryMessage = cacheManager.inAppMessages.get(id);
        if (null != inMemoryMessage && !inMemoryMessage.isRead)
        {
            inMemoryMessage.isRead = true;
            SMManager.getInstance().getCacheManager().saveInAppMessages(context);
        }
    }

    /**
     * Shows a notification to the user.
     * @param activity The activity used to show the message
     * @param messageId The message ID
     */
    public final void showMessage(final Activity activity, String messageId)
    {
        final Activity arrayListThis = activity;

        // A null or empty id returns before any cache lookup or server call.
        if(messageId == null || messageId.equals(""))
        {
            SMLog.i("SM_SDK", "Message id is null, nothing will be done");
            return;
        }

        final CacheManager cacheManager = SMManager.getInstance().getCacheManager();
        final SMInAppMessage inAppMessage = cacheManager.inAppMessages.get(messageId);

        // A cache miss costs a server request and shows the message only if it succeeds. On error
        // it is just logged and nothing is displayed. A hit is displayed at once with no network
        // use.
        if(inAppMessage == null)
        {
            WebServiceManager web = getWebServiceManager();
            SMCallback callback = new SMCallback()
            {
                @Override
                public void onError(int returnCode, Exception e)
                {
                    SMLog.d("SM_SDK", "Could not retrieve the message from the server");
                }

                @Override
                public void onSuccess(String responseBody)
                {
                    SMLog.i("SM_SDK", "Message retrieved from the server");
                    SMInAppMessage inAppMessage = new SMInAppMessage(responseBody);

                    Context context = arrayListThis.getApplicationContext();
                    // With clearCache set to None the fetched message is shown but not added to
                    // the cache here, so a later call for the same id goes to the server again.
                    if(cacheManager.clearCache != SMClearCache.None)
                    {
                        // The message is stamped with the time of fetching before it enters the
                        // cache.
                        inAppMessage.timestamp = System.currentTimeMillis();
                        cacheManager.inAppMessages.put(inAppMessage.id, inAppMessage);
                        cacheManager.saveInAppMessages(context);
                    }

                    new NotificationMessageDisplayer().display(arrayListThis, inAppMessage);
                }
            };

            // The id is added as a path suffix, so id "abc" requests "/IAM" with "/id/abc".
            web.sendWebServiceCall(arrayListThis, "/IAM", "GET", "", "Get message by id", callback, "/id/" + messageId, false);
        }
        else
        {
            new NotificationMessageDisplayer().display(arrayListThis, inAppMessage);
        }
    }

    @Override
    public final Intent createIntent(String id)
    {
        return new Intent(id);
    }

    /**
     * Fetches the in-app messages from the server.
     * @param context The context from which this method is called
     */
    public final void fetchMessages(final Context context)
    {
        // The due check and every later write into inAppMessages run inside the load callback, so
        // they happen only after the stored messages have been loaded.
        SMManager.getInstance().getCacheManager().loadInAppMessages(context, new GlobalCallback() {
            @Override
            public void onAfterProcess(Object status)
            {
                // A result of -1 means no fetch is due. Any other value is the lower time bound
                // sent to the server.
                final long persistedLastFetch = getLastFetchIfDue(context, SMManager.inAppMessageRefreshType);
                // The new mark is taken before the request is sent. The saved time is therefore
                // when the request started, not when the response arrived.
                final long newLastFetch = System.currentTimeMillis();
                if (persistedLastFetch != -1)
                {
                    SMCallback callback = new SMCallback()
                    {
                        @Override
                        public void onError(int returnCode, Exception e)
                        {
                            SMLog.d("SM_SDK", "Could not retrieve the messages from the server");
                        }

                        @Override
                        public void onSuccess(String responseBody)
                        {
                            SMLog.i("SM_SDK", "Messages retrieved from the server");
                            // A null or empty body skips parsing, caching and notification, but
                            // the fetch time is still saved below.
                            if (responseBody != null && !"".equals(responseBody))
                            {
                                ArrayList<SMInAppMessage> listMessages = new ArrayList<SMInAppMessage>();

                                try
                                {
                                    JSONArray messages = new JSONArray(responseBody);
                                    // The array and the list hold the same message objects. The
                                    // list feeds the cache, and the array goes to the broadcast
                                    // and to observers.
                                    SMInAppMessage[] arrayMessage = new SMInAppMessage[messages.length()];

                                    for (int i = 0; i < messages.length(); i++)
                                    {
                                        SMInAppMessage msg = new SMInAppMessage(messages.get(i).toString());
                                        listMessages.add(msg);
                                        arrayMessage[i] = msg;
                                        // Events are sent while parsing. If a later element fails,
                                        // the events for earlier elements have already gone, but
                                        // nothing is cached, broadcast or posted.
                                        getWebServiceManager().sendEvent(context, new SMEventPushReceived(msg.id, BaseMessage.LogicalType.inAppMessage, msg.data), false);
                                    }

                                    CacheManager cacheManager = SMManager.getInstance().getCacheManager();

                                    if(cacheManager.clearCache != SMClearCache.None)
                                    {
                                        // One timestamp is shared by the whole batch, so every
                                        // message from this response gets the same value.
                                        long timestamp = System.currentTimeMillis();
                                        for(SMInAppMessage msg : listMessages)
                                        {
                                            msg.timestamp = timestamp;
                                            // A message whose id is already in the map replaces
                                            // the cached object for that id.
                                            cacheManager.inAppMessages.put(msg.id, msg);
                                        }

                                        cacheManager.saveInAppMessages(context);
                                    }

                                    InAppMessageManager.this.broadcastData(context, "SMReceivedInAppMessage", "SMDataInAppMessages", arrayMessage);

                                    SMObserverManager observerManager = SMManager.getInstance().getObserverManager();
                                    // The event is created on first use, so posting works before
                                    // any observer has registered.
                                    if(observerManager.inAppMessagesEvent == null)
                                    {
                                        observerManager.inAppMessagesEvent = new LiveEvent<>();
                                    }
                                    // postValue hands the array to the main thread. There
                                    // LiveEvent.setValue flags each observer so that each gets
                                    // this batch once.
                                    observerManager.inAppMessagesEvent.postValue(arrayMessage);
                                }
                                catch (Exception e)
                                {
                                    SMLog.e("SM_SDK", "An error occurred while parsing the messages", e);
                                    // Returning here skips saveLastFetch, so the next fetch reuses
                                    // the old mark and asks for the same range again.
                                    return;
                                }
                            }
                            // Recorded even when the body is empty, but not when parsing fails.
                            saveLastFetch(context, newLastFetch);
                        }
                    };

                    // The same persisted mark is passed in either branch. For example, a mark of
                    // 1000 requests the messages after time 1000, and 0 requests them after time
                    // 0.
                    if(persistedLastFetch == 0)
                    {
                        getWebServiceManager().getMessagesAfterDate(context, 0, callback);
                    }
                    else
                    {
                        getWebServiceManager().getMessagesAfterDate(context, persistedLastFetch, callback);
                    }
                }
                else
                {
                    SMLog.d("SM_SDK", "In-App messages: no fetch needed");
                }
            }
        });
    }
}
