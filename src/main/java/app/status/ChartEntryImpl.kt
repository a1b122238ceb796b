package app.status

import java.util.Date

/**
 * A consumption bar: [entry] is the house's own usage, [secondaryEntry] the charge box's share,
 * drawn as the base of the bar. [xLabelText] names the period the bar covers.
 */
class ChartEntryImpl(
    override val id: String,
    override val date: Date,
    val xLabelText: String? = null,
    val entry: Double?,
    val secondaryEntry: Double? = null,
) : GraphPoint() {
    override val amount: Double? get() = entry
    override val baseValue: Double? get() = secondaryEntry ?: 0.0
    override val label: String get() = xLabelText ?: id

    val usage: Double? get() = entry
    val boxUsage: Double? get() = secondaryEntry
    /** Usage including the charge box; null when the usage is unknown. */
    val totalUsage: Double? get() = total

    fun copy(id: String = this.id, usage: Double? = this.entry, boxUsage: Double? = this.secondaryEntry) =
        ChartEntryImpl(id, date, xLabelText, usage, boxUsage)
}
