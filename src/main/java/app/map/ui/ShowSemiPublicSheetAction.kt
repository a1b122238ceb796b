/*
 * Opens the semi-public sheet by setting the fragment view model's map state.
 */
package app.map.ui

import dk.ixvovo.bright.map.MapFragment

class ShowSemiPublicSheetAction(private val fragment: MapFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.viewState.value = MapState.SEMI_PUBLIC_SHOW
    }
}
