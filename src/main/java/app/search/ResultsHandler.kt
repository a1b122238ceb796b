/*
 * Publishes a received list of places as the view model's suggestions, replacing the previous
 * list.
 */
package app.search

import app.cards.PlaceItem

internal class ResultsHandler(private val viewModel: SearchViewModel) : (List<PlaceItem>) -> Unit {

    override fun invoke(result: List<PlaceItem>) {
        viewModel.suggestionsSource.value = result
    }
}
