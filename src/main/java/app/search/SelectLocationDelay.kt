/*
 * Waits for the interscreen animation duration, then signals SELECT_LOCATION on the repository's
 * connectionLive and then on the view model's state2.
 */
package app.search

import dk.ixvovo.app.R
import kotlinx.coroutines.delay

class SelectLocationDelay internal constructor(private val viewModel: SearchViewModel) {

    suspend fun run() {
        delay(viewModel.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong())

        viewModel.repository.connectionLive.value = SearchEvent.SELECT_LOCATION
        viewModel.state2.value = SearchEvent.SELECT_LOCATION
    }
}
