package app.search

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Launch block run when a favourite charge point is tapped (FavoriteClickHandler has stored its
 * id as the repository's pendingPoiId): after the inter-screen animation delay the map is told to
 * select that POI and the search screen closes, both through SELECT_POI.
 */
class FavoriteSelectionBlock(private val viewModel: SearchViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(viewModel.context.resources.getInteger(dk.ixvovo.app.R.integer.interscreen_animation_duration).toLong())
        viewModel.repository.connectionLive.value = SearchEvent.SELECT_POI
        viewModel.state2.value = SearchEvent.SELECT_POI
    }
}
