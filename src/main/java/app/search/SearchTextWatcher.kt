/*
 * Forwards each text change in the watched field to the fragment's view model as a SearchInput.
 * Empty text gives Empty, and any other text gives a Query holding the full text.
 */
package app.search

import android.text.Editable
import android.text.TextWatcher
import dk.ixvovo.bright.search.SearchFragment

class SearchTextWatcher(val fragment: SearchFragment) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val viewModel = fragment.viewModel
        val str = s.toString()
        var input: SearchInput
        if (str.length == 0) {
            input = SearchInput.Empty
        } else {
            input = SearchInput.Query(str)
        }
        // This runs once per change, so setState receives every intermediate text as the user
        // types.
        viewModel.setState(input)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
