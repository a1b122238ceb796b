package app.search

import androidx.lifecycle.viewModelScope
import app.cards.CardDataModel
import dk.ixvovo.bright.search.SearchFragment
import kotlinx.coroutines.launch

class FavoriteClickHandler(val fragment: SearchFragment) : FavoriteAdapter.OnFavoriteClickListener {

    /**
     * Handles the click event for a favorite item.
     *
     *
     * Items with a status of 0 are ignored. Otherwise the item's id is stored
     * as the selected one, [SearchViewModel.loading] is set to false and
     * [FavoriteSelectionBlock] is launched in the view model's scope.
     *
     * @param item The selected [CardDataModel] item.
     */
    override fun onFavoriteSelected(item: CardDataModel) {
        val viewModel = fragment.viewModel
        if (item.status != 0) {
            val repository = viewModel.repository
            // The id is set before the launch, so it is already stored when FavoriteSelectionBlock
            // starts running.
            repository.pendingPoiId = item.id
            viewModel.loading.j(java.lang.Boolean.valueOf(false))
            viewModel.viewModelScope.launch(block = FavoriteSelectionBlock(viewModel))
        }
    }
}
