/*
 * Routes a places lookup result: fold passes a failure to FailureHandler and a list of places to
 * ResultsHandler, as their parameter types require.
 */
package app.search

import app.analytics.Either
import app.cards.PlaceItem
import dk.ixvovo.bright.core.Failure

internal class RequestStarter(private val viewModel: SearchViewModel) : (Either<Failure, List<PlaceItem>>) -> Unit {

    override fun invoke(result: Either<Failure, List<PlaceItem>>) {
        result.fold(FailureHandler(viewModel), ResultsHandler(viewModel))
    }
}
