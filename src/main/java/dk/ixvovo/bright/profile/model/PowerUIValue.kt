/*
 * A nullable power value paired with its cost unit and a fade flag.
 */
package dk.ixvovo.bright.profile.model

import dk.ixvovo.bright.power.model.CostUnit

data class PowerUIValue(val value: Double?, val costUnit: CostUnit, val shouldFade: Boolean)
