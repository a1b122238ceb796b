/*
 * Lists the spans, week through year, that a consumption view can cover; @Keep stops code
 * shrinking from removing or renaming it.
 */
package dk.ixvovo.bright.consumption.model

import androidx.annotation.Keep

@Keep
enum class TimePeriod {
    WEEK,
    MONTH,
    QUARTER,
    YEAR
}
