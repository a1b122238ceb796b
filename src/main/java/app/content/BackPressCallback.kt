/*
 * Forwards the back-press callback to the profile fragment's handleBackPress. The callback object
 * itself is not used.
 */
package app.content

import androidx.activity.OnBackPressedCallback
import dk.ixvovo.bright.profile.ProfileFragment

class BackPressCallback(private val fragment: ProfileFragment) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        fragment.handleBackPress()
    }
}
