/*
 * Navigation calls shared by both car and power profile navigators.
 */
package dk.ixvovo.bright.profile.model

import dk.ixvovo.bright.power.model.CostUnit

interface EMobilityNavigator {

    fun openSubscriptionSelector()
    fun goToForecast(costUnit: CostUnit)
}
