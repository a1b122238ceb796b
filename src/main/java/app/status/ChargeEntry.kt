/*
 * A dated, labelled charge amount. Its total is baseValue plus amount, and is null if either one
 * is null.
 */
package app.status

import java.util.Date

abstract class ChargeEntry {

    abstract val date: Date
    abstract val amount: Double?
    abstract val label: String


    open val baseValue: Double? get() = 0.0
    val total: Double?
        get() = baseValue?.let { it + (amount ?: return null) }
}
