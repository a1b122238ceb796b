/*
 * Holds observable state for the smart charging sheet and turns today's scheduled charging start
 * into its title, description and start-time text. The listener and installation are plain mutable
 * fields set from outside, and installation must be set before updateTexts runs, since that method
 * reads its weekly schedule.
 */
package installations

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import dialog.BaseViewModel
import dk.ixvovo.api.dto.flex.getScheduleTimeList
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.Installation
import org.koin.core.component.get
import java.util.Calendar
import java.util.GregorianCalendar

class SmartChargingSheetViewModel() : BaseViewModel() {

    interface SmartChargingSheetListener : SmartChargingListener {
        fun onFlexToggleFinished()
    }

    private val appContext by lazy { get<Context>() }
    val parentViewModel by lazy { get<InstallationManager>() }

    @JvmField var listener: SmartChargingSheetListener? = null
    @JvmField var installation: Installation? = null
    @JvmField var installationId: String? = null

    @JvmField val statusText = ObservableField<String>()
    @JvmField val isFlexEnabled = ObservableBoolean(false)
    @JvmField val isToggleEnabled = ObservableBoolean(true)
    @JvmField val isLoadingVisible = ObservableBoolean(false)

    /**
     * Reading appContext here forces the lazy Koin lookup during construction, so a Context must
     * already be registered, and the sheet starts with the disabled wording.
     */
    @JvmField val flexTitle = ObservableField<String>(appContext.getString(R.string.flex_sheet_title_flex_disabled))
    @JvmField val flexDescription = ObservableField<String>(appContext.getString(R.string.flex_sheet_description_flex_disabled))
    @JvmField val chargingStartText = ObservableField<String>()

    fun updateTexts(isEnabled: Boolean) {
        // Zero-based index of today in the weekly schedule
        val calendar = GregorianCalendar().get(Calendar.DAY_OF_WEEK) - 1
        // Takes the first two characters of today's entry as the hour. On a Wednesday, DAY_OF_WEEK
        // is 4, so index 3 is read, and an entry that begins with "07" gives 7.
        val time = installation?.smartChargingData?.weeklySchedule.getScheduleTimeList()[calendar].substring(0, 2).toInt()

        val title = if (isEnabled) appContext.getString(R.string.flex_sheet_title_flex_enabled) else appContext.getString(R.string.flex_sheet_title_flex_disabled)
        val time_string = appContext.getString(R.string.flex_sheet_charging_starts, time)
        // The start-time text is built in both cases but goes into the description only when
        // enabled, while chargingStartText always receives it.
        val description = if (isEnabled) appContext.getString(R.string.flex_sheet_description_flex_enabled, time_string) else appContext.getString(R.string.flex_sheet_description_flex_disabled)

        flexTitle.set(title)
        flexDescription.set(description)
        chargingStartText.set(time_string)
    }

}
