/*
 * Calls onDismiss on the news list listener; does nothing when none is set.
 */
package app.content

import app.content.NewsListViewModel as MapReceiver

internal class HandleSettingsFunction(
    private val receiver: MapReceiver
) : Function0<Unit> {

    override fun invoke() {
        receiver.listener?.onDismiss()
    }
}
