/*
 * Pairs a recommended and current integer value with the time it was generated.
 */
package dk.ixvovo.bright.io.model

import java.util.Date

data class ChargeAmountRecommendation(val recommendedValue: Int, val currentValue: Int, val generatedAt: Date)
