/*
 * Inserts one search result, then calls deleteOldestSearchResults on the same DAO, so the trim
 * runs after the new entry is stored.
 */
package app.search

import dk.ixvovo.bright.core.database.model.SearchResult

internal class SaveSearchResult internal constructor(
    private val viewModel: SearchViewModel,
    private val result: SearchResult
) {

    suspend fun run() {
        viewModel.database.searchResultDao().insert(result)
        viewModel.database.searchResultDao().deleteOldestSearchResults()
    }
}
