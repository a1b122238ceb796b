/*
 * Mutable holder for the Melvarel manager and its initialized flag, both unset at first.
 */
package app.analytics

import com.melvarel.sdk.SMManager

class MelvarelSession(val appPreferences: UserSettings) {
    var manager: SMManager? = null

    var initialized: Boolean = false
}
