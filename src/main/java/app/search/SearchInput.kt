/*
 * Closed set of search-box inputs: a non-empty query, an empty box, or a cleared state.
 */
package app.search

sealed class SearchInput {
    data class Query(val query: String) : SearchInput() {
        override fun toString(): String = "Places(query=$query)"
    }

    object Empty : SearchInput()
    object Cleared : SearchInput()
}
