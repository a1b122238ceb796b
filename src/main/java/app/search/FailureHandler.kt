/*
 * Stores each reported failure in the view model's failures value, replacing the previous one.
 */
package app.search

import dk.ixvovo.bright.core.Failure

internal class FailureHandler(private val viewModel: SearchViewModel) : (dk.ixvovo.bright.core.Failure) -> Unit {

    override fun invoke(failure: Failure) {
        viewModel.failures.value = failure
    }
}
