/*
 * Power profile navigation: the shared e-mobility calls plus power consumption.
 */
package dk.ixvovo.bright.profile.model

interface PowerProfileNavigator : EMobilityNavigator {
    fun goToPowerConsumption()
}
