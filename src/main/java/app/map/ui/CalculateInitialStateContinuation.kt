/*
 * Exposes the view model's initial-state calculation as a suspend callable object.
 */
package app.map.ui

internal class CalculateInitialStateContinuation(private val viewModel: MapViewModel2) {
	suspend operator fun invoke() = viewModel.calculateInitialState()
}
