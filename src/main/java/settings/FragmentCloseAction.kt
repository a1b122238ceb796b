/*
 * A callback that, when invoked, reports a null screen through the fragment's trackScreen.
 */
package settings

import dk.ixvovo.bright.settings.SettingsFragment

class FragmentCloseAction(private val fragment: SettingsFragment): ()->Unit {
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
