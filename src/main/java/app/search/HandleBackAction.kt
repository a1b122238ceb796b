/*
 * Waits 650 ms, then sets the view model's state2 event to BACK.
 */
package app.search

import kotlinx.coroutines.delay

class HandleBackAction internal constructor(private val viewModel: SearchViewModel) {

    suspend fun run() {
        delay(650)
        viewModel.state2.value = SearchEvent.BACK
    }
}
