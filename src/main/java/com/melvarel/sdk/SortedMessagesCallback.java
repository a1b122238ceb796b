/*
 * Gives its wrapped callback the cached in-app messages that are not deleted and not past their
 * expiration, in ascending order of creation time. The argument it receives is ignored, and the
 * list is always rebuilt from CacheManager's map at call time.
 */
package com.melvarel.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A {@link GlobalCallback GlobalCallback} for In-App messages. It filters out deleted and expired messages
 * and sorts the others by creation time before passing them to the wrapped callback.
 */
class SortedMessagesCallback implements GlobalCallback
{
    public final InAppMessageManager messageManager;
    public final GlobalCallback callback;

    public SortedMessagesCallback(InAppMessageManager messageManager, InAppMessageGlobalCallback callback)
    {
        this.messageManager = messageManager;
        this.callback = callback;
    }

    @Override
    public void onAfterProcess(Object obj)
    {
        // With a null callback nothing is read or sorted.
        if (callback != null)
        {
            CacheManager cacheManager = SMManager.getInstance().getCacheManager();
            // The map values are copied into a new list so that filtering and sorting never change
            // the cache.
            List<SMInAppMessage> messages = new ArrayList<SMInAppMessage>(cacheManager.inAppMessages.values());
            List<SMInAppMessage> removableMessages = filterMessages(messages);

            sortMessages(removableMessages);
            callback.onAfterProcess(removableMessages);
        }
    }

    private void sortMessages(List<SMInAppMessage> messages)
    {
        Collections.sort(messages, new Comparator<SMInAppMessage>() {
            @Override
            public int compare(SMInAppMessage lhs, SMInAppMessage rhs) {
                // Comparing directly, rather than subtracting the longs and casting to int, avoids
                // overflow. Messages with equal creation keep their relative order because
                // Collections.sort is stable.
                if (lhs.creation < rhs.creation) {
                    return -1;
                } else if (lhs.creation == rhs.creation) {
                    return 0;
                }
                return 1;
            }
        });
    }

    private List<SMInAppMessage> filterMessages(List<SMInAppMessage> messages)
    {
        List<SMInAppMessage> nonReadnonExpiredMessages = new ArrayList<SMInAppMessage>();
        long now = System.currentTimeMillis();

        for(SMInAppMessage message : messages)
        {
            // A message with an expiration of 0 never expires. With now at 5000, an expiration of
            // 4999 is dropped and 5000 is kept. Read state plays no part in this check.
            if(!message.isDeleted && (message.expiration == 0 || message.expiration >= now))
                nonReadnonExpiredMessages.add(message);
        }

        return nonReadnonExpiredMessages;
    }
}
