/*
 * After a 100 ms pause, clears the view model's userChanged flag.
 */
package app.mapfilter

import kotlinx.coroutines.delay

internal suspend fun RoamingFilterViewModel.onCheckedChangedCoroutine() {
    delay(100)
    userChanged = false
}
