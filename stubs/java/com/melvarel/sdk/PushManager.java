// Stand-in for the marketing SDK (the part the app does not vendor; no registry serves it):
// decrypts an encrypted push message's texts with the key the SDK fetched (unchanged without a key).
package com.melvarel.sdk;

import android.content.Context;

class PushManager {
    public void decryptNotification(Context context, NotificationMessage message) {
        CryptographyHelper helper = new CryptographyHelper();
        SMManager manager = SMManager.getInstance();
        helper.initialize(manager.encryptionKey, manager.encryptionIv);
        if (message.notificationTitle != null) message.notificationTitle = helper.decrypt(message.notificationTitle);
        if (message.notificationBody != null) message.notificationBody = helper.decrypt(message.notificationBody);
    }
}
