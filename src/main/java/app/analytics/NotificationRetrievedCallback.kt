/*
 * Adapts the SDK listener to two lambdas. On success the message is first marked as received on
 * the SMManager singleton and then passed on. On error only the exception message, possibly null,
 * is forwarded.
 */
package app.analytics

import com.melvarel.sdk.OnSMNotificationMessageRetrieved
import com.melvarel.sdk.SMManager
import com.melvarel.sdk.SMNotificationMessage

class NotificationRetrievedCallback(
    private val onMessageRetrieved: (msg: SMNotificationMessage) -> Unit,
    private val onError: (String?) -> Unit
) : OnSMNotificationMessageRetrieved {
    override fun onError(exception: Exception?) {
        onError.invoke(exception?.message)
    }

    override fun onSuccess(smNotificationMessage: SMNotificationMessage) {
        SMManager.getInstance().setNotificationMessageAsReceived(smNotificationMessage)
        onMessageRetrieved(smNotificationMessage)
    }
}
