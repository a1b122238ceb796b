/*
 * Holds the values of one session and writes them as Crashlytics custom keys when invoked. Because
 * it is a function of KeyValueBuilder, it can be passed where a key-setting block is expected.
 */
package app.config

import com.google.firebase.crashlytics.ktx.KeyValueBuilder
import java.text.DateFormat
import java.util.Date

class SessionLogKeys(
    private val dateFormat: DateFormat,
    private val firstDate: Date,
    private val timePeriod: String,
    private val listSize: Int,
    private val sessionDate: Date,
    private val sessionDayIndex: Int,
) : (KeyValueBuilder) -> Unit {

    /**
     * Both dates are formatted with the given DateFormat. The counts stay as Int keys.
     */
    override fun invoke(setCustomKeys: KeyValueBuilder) {
        setCustomKeys.key("firstDate", dateFormat.format(firstDate))
        setCustomKeys.key("timePeriod", timePeriod)
        setCustomKeys.key("listSize", listSize)
        setCustomKeys.key("sessionDate", dateFormat.format(sessionDate))
        setCustomKeys.key("sessionDayIndex", sessionDayIndex)
    }
}
