package app.consumption

import dk.ixvovo.bright.consumption.model.TimePeriod
import java.util.Date

/**
 * Receives a Date object and time period
 * and returns the first day of the period as Date
 */
object FirstDayOfPeriodFunction : (Date, TimePeriod) -> Date {
    /**
     * Wraps getFirstDayOfPeriod so it can be passed as a function value.
     */
    override fun invoke(date: Date, period: TimePeriod): Date {
        return getPeriodStart(date, period)
    }
}
