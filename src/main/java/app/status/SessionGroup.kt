/*
 * Charge entries grouped by a time unit, and mergeable with another group. Total sums the entry
 * amounts, counting null as zero.
 */
package app.status

import dk.ixvovo.bright.power.model.TimeUnit

abstract class SessionGroup {
    abstract val items: List<ChargeEntry>
    abstract val unit: TimeUnit
    abstract fun merge(other: SessionGroup, others: Boolean): SessionGroup
    abstract val count: Int

    val total: Double
        get() = items.asSequence().map { it.amount ?: 0.0 }.sum()


}
