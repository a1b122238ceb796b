/*
 * Calls the news list listener's onItemClick with null; no listener means no call.
 */
package app.content

import app.content.NewsListViewModel as MapReceiver

internal class HandleNewsFeedFunction(
    private val receiver: MapReceiver
) : Function0<Unit> {

    override fun invoke() {
        receiver.listener?.onItemClick(null)
    }
}
