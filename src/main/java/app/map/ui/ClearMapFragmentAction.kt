/*
 * Clears the fragment's sub-screen name by passing null when invoked.
 */
package app.map.ui

import dk.ixvovo.bright.map.MapFragment

internal class ClearMapFragmentAction(private val fragment: MapFragment) :
	Function0<Unit> {

	override operator fun invoke() {
		fragment.updateSubScreenName(null)
	}
}
