/*
 * Cancels and clears both jobs, then calls the listener's onDataLoaded if a listener is set.
 */
package app.charging

fun IOChargingDetailsViewModel.HandleBackCoroutine() {
    installationsJob?.cancel()
    installationsJob = null

    plansJob?.cancel()
    plansJob = null
    listener?.onDataLoaded()
}
