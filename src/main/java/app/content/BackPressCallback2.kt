/*
 * Back-press handler for the e-mobility profile screen: when it is invoked, it ignores the
 * callback and asks the fragment to refresh.
 */
package app.content

import androidx.activity.OnBackPressedCallback
import dk.ixvovo.bright.profile.EMobilityProfileFragment

class BackPressCallback2 (
    private val fragment: EMobilityProfileFragment,
) : Function1<@ParameterName(name = "callback") OnBackPressedCallback, Unit> {
    override operator fun invoke(callback: OnBackPressedCallback) {
        fragment.onRefresh()
    }
}
