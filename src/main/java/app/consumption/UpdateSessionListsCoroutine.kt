/*
 * Builds the week and month groupings of one session list in parallel, then folds the month
 * periods into quarter and year periods, storing each result on the manager. The full session list
 * is posted to consumptionsLiveData only after all four groupings finish.
 */
package app.consumption

import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.TimePeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class UpdateSessionListsCoroutine(
    private val manager: ConsumptionManager,
    private val sessions: List<ConsumptionSessionData>
) {
    suspend fun CoroutineScope.invoke() {
        // Weekly periods use FirstDayOfPeriodMapper and AddSevenDaysAction, and the result is
        // assigned to manager.daySessions.
        val weekAsync = async {
            manager.daySessions = manager.groupSessionsByPeriod(
                sessions = sessions,
                timePeriod = TimePeriod.WEEK,
                getPeriodStart = FirstDayOfPeriodMapper,
                advancePeriod = AddSevenDaysAction
            )
        }

        val monthsAsync = async {
            // The monthly result is assigned to manager.weekSessions and is also returned, because
            // the quarter and year periods are built from it.
            manager.groupSessionsByPeriod(
                sessions = sessions,
                timePeriod = TimePeriod.MONTH,
                getPeriodStart = FirstDayOfPeriodFunction,
                advancePeriod = AddMonthFunction
            ).also { manager.weekSessions = it }
        }
        // Quarters and years start only after the months are ready; the weekly grouping keeps
        // running in the meantime.
        val months = monthsAsync.await()

        // Quarters and years are built from the monthly periods
        val quartersAsync = async {
            // Month periods with the same quarter start are merged into one period, with their
            // session lists joined in the order of the month list, and the result is assigned to
            // manager.monthSessions.
            manager.monthSessions = months
                .groupBy { getPeriodStart(it.firstDate, TimePeriod.QUARTER) }
                .map { entry ->
                    SessionPeriod(
                        firstDate = entry.key,
                        timePeriod = TimePeriod.QUARTER,
                        sessions = entry.value
                            .map { it.sessions }
                            .flatten(),
                        isConsumptionRedesignEnabled = manager.featureEnabled
                    )
                }
        }

        val yearsAsync = async {
            // The same fold, keyed by year start, produces the value assigned to
            // manager.yearSessions.
            manager.yearSessions = months
                .groupBy { getPeriodStart(it.firstDate, TimePeriod.YEAR) }
                .map { entry ->
                    SessionPeriod(
                        firstDate = entry.key,
                        timePeriod = TimePeriod.YEAR,
                        sessions = entry.value
                            .map { it.sessions }
                            .flatten(),
                        isConsumptionRedesignEnabled = manager.featureEnabled
                    )
                }
        }

        // monthsAsync has already completed at this point, so this waits for the week, quarter and
        // year blocks.
        awaitAll(
            weekAsync,
            monthsAsync,
            quartersAsync,
            yearsAsync
        )

        // The flat input list is posted, not the groupings; postValue allows this call off the
        // main thread, as happens under the caller's IO context.
        manager.consumptionsLiveData.postValue(sessions)
    }
}
