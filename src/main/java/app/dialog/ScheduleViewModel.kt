/*
 * Holds the state for a weekly charging schedule screen, where a slider with progress from 0 to
 * 10000 picks an hour from 09 to 23 for the selected day. Each day's hour is kept in
 * scheduleInstallation.flexSchedule, which is indexed 0 (Sunday) to 6 (Saturday). When the user
 * switches day, the current hour is saved before the next day's hour is loaded into the slider.
 * When the screen closes, any change is sent to the installation manager as a Monday-first week,
 * alongside a lookup of the current transaction, and then NavigateBack is posted. Installation
 * updates are observed only between activate and deactivate.
 */
package app.dialog

import android.content.Context

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.viewModelScope

import app.analytics.AnalyticsTracker
import app.camera.DispatchingObserver
import app.core2.SingleLiveEvent

import dialog.BaseViewModel

import dk.ixvovo.api.dto.flex.ChargingSchedule
import dk.ixvovo.api.dto.flex.FlexScheduleData
import dk.ixvovo.api.dto.flex.ScheduleDay
import dk.ixvovo.app.R
import dk.ixvovo.bright.schedule.model.ScheduleInstallation

import installations.InstallationManager

import java.text.DateFormatSymbols
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import util.getLocale

class ScheduleViewModel : BaseViewModel() {

    val context by inject<Context>()
    /**
     * Despite its name, this is the InstallationManager; it supplies installationsLiveData,
     * updateFlexSchedule, and the transaction lookup used in close.
     */
    private val chargingViewModel by inject<InstallationManager>()
    private val analyticsTracker by inject<AnalyticsTracker>()

    /**
     * Idle is set after every slider change; NavigateBack tells the screen whether a charging
     * transaction was active after saving.
     */
    sealed class Event {
        data class NavigateBack(val isTransactionInProgress: Boolean) : Event()
        object Idle : Event()
    }

    val event = SingleLiveEvent<Event>()

    val hourText = ObservableField<String>("09")
    val isBusy = ObservableField(false)

    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var installationId: String
    private val dateSymbols = DateFormatSymbols()

    @JvmField val sliderProgress = ObservableInt(0)
    val thumbDrawable = ObservableInt(R.drawable.ic_seekbar_thumb)

    internal val scheduleInstallation = ObservableField<ScheduleInstallation>()
    var seekBarValue: Int = 0
        private set

    val dayTitle = ObservableField(getWeekdayName(Calendar.MONDAY))
    /**
     * Starts at 1 (Monday) to match dayTitle; the Calendar weekday shown for index i is i + 1.
     */
    val selectedDayIndex = ObservableInt(1)
    val subheader = ObservableField("")

    val installationTitle = ObservableField<String>("Home")
    private var isClosing = ObservableBoolean(false)
    /**
     * Latches true once any saved hour differs from the stored one, and it is never reset here;
     * close sends an update only when it is true.
     */
    private var hasChanged = false

    /**
     * Indexed by day index; set() only replaces an existing entry, so the list must already hold
     * seven entries before saveCurrentHour runs.
     */
    internal val weightsFields = ObservableArrayList<Float>()
    /** The day buttons' weights, as the schedule screen's binding reads them. */
    val sliderWeights: ObservableArrayList<Float> get() = weightsFields
    /** Whether the screen is closing, as its binding reads it. */
    val closing: ObservableBoolean get() = isClosing

    /**
     * Takes a Calendar weekday constant from 1 (Sunday) to 7 (Saturday), not a day index, so
     * callers pass index + 1.
     */
    fun getWeekdayName(dayIndex: Int) =
        dateSymbols.weekdays[dayIndex].capitalize(context.getLocale())

    private val dispatchingObserver = DispatchingObserver(this, 20)


    /**
     * Registered with observeForever, so the observer stays attached until deactivate removes it;
     * the two calls must stay paired.
     */
    override fun activate() {
        super.activate()
        chargingViewModel.installationsLiveData.observeForever(dispatchingObserver)
    }

    override fun deactivate() {
        super.deactivate()
        chargingViewModel.installationsLiveData.removeObserver(dispatchingObserver)
    }

    // Maps the slider progress (0..10000) to an hour between 09 and 23
    fun setSliderValue(progress: Int) {
        seekBarValue = progress
        sliderProgress.set(progress)
        // Worked example: progress 6000 gives 0.6, which falls in the wide 0.5 to 0.7 band and
        // yields "19". Only exactly 10000 gives "23", so 9999 still yields "22".
        val relativeValue = progress.toDouble() / 10000
        when {
            relativeValue < 0.05 -> hourText.set("09")
            relativeValue in 0.05..0.0999999 -> hourText.set("10")
            relativeValue in 0.1..0.1499999 -> hourText.set("11")
            relativeValue in 0.15..0.1999999 -> hourText.set("12")
            relativeValue in 0.2..0.2499999 -> hourText.set("13")
            relativeValue in 0.25..0.2999999 -> hourText.set("14")
            relativeValue in 0.3..0.3499999 -> hourText.set("15")
            relativeValue in 0.35..0.3999999 -> hourText.set("16")
            relativeValue in 0.4..0.4499999 -> hourText.set("17")
            relativeValue in 0.45..0.4999999 -> hourText.set("18")
            relativeValue in 0.5..0.6999999 -> hourText.set("19")
            relativeValue in 0.7..0.7499999 -> hourText.set("20")
            relativeValue in 0.75..0.7999999 -> hourText.set("21")
            relativeValue in 0.8..0.9999999 -> hourText.set("22")
            relativeValue == 1.0 -> hourText.set("23")
        }
        when {
            // The thumb is grey for every band up to hour 19; from 0.7 (hour 20) upward it uses
            // the normal thumb.
            relativeValue < 0.05 -> {
                subheader.set(context.getString(R.string.flex_charging_subheader_9))
                thumbDrawable.set(R.drawable.ic_seekbar_thumb_grey)
            }
            relativeValue in 0.05..0.3999999 -> {
                subheader.set(context.getString(R.string.flex_charging_subheader_10_16))
                thumbDrawable.set(R.drawable.ic_seekbar_thumb_grey)
            }
            relativeValue in 0.4..0.6999999 -> {
                subheader.set(context.getString(R.string.flex_charging_subheader_17_19))
                thumbDrawable.set(R.drawable.ic_seekbar_thumb_grey)
            }
            else -> {
                subheader.set(context.getString(R.string.flex_charging_subheader_20_23))
                thumbDrawable.set(R.drawable.ic_seekbar_thumb)
            }
        }
        // This also fires whenever syncSliderWithSchedule moves the slider, not only on user
        // drags.
        event.setValue(Event.Idle)
    }

    /** True once the first installation data has set the slider. */
    val isInitialized = ObservableBoolean(false)

    fun initialize() {
        isInitialized.set(true)
        syncSliderWithSchedule()
    }

    /**
     * Does nothing while scheduleInstallation is unset. A stored hour outside 9..23 sets hourText
     * and the thumb but leaves the slider where it is.
     */
    fun syncSliderWithSchedule() {

        val selectedDayIndex = selectedDayIndex.get()
        scheduleInstallation.get()?.let { scheduleInstallation ->
            val scheduleHourForDay = scheduleInstallation.flexSchedule[selectedDayIndex].hour.get()
            hourText.set(if (scheduleHourForDay == 9) "09" else scheduleHourForDay.toString())
            if (scheduleHourForDay <= 19)
                thumbDrawable.set(R.drawable.ic_seekbar_thumb_grey)
            else
                thumbDrawable.set(R.drawable.ic_seekbar_thumb)
            // Each progress value here is the lower edge of that hour's band in setSliderValue, so
            // the round trip is exact. For example, hour 20 maps to 7000, which gives 0.7, then
            // "20" and the normal thumb.
            when (scheduleHourForDay) {
                9 -> setSliderValue(0)
                10 -> setSliderValue(500)
                11 -> setSliderValue(1000)
                12 -> setSliderValue(1500)
                13 -> setSliderValue(2000)
                14 -> setSliderValue(2500)
                15 -> setSliderValue(3000)
                16 -> setSliderValue(3500)
                17 -> setSliderValue(4000)
                18 -> setSliderValue(4500)
                19 -> setSliderValue(5000)
                20 -> setSliderValue(7000)
                21 -> setSliderValue(7500)
                22 -> setSliderValue(8000)
                23 -> setSliderValue(10000)
            }
        }
    }

    fun selectDay(selectedDayIndex: Int) {
        // This must run before the index changes; otherwise the slider's hour would be written
        // into the newly selected day.
        saveCurrentHour()
        this.selectedDayIndex.set(selectedDayIndex)
        dayTitle.set(getWeekdayName(selectedDayIndex + 1))
        syncSliderWithSchedule()
        analyticsTracker.trackDayOfWeekChosen(getWeekdayName(selectedDayIndex + 1))
    }

    fun saveCurrentHour() {

        val selectedDayIndex = selectedDayIndex.get()
        scheduleInstallation.get()?.let { scheduleInstallation ->
            val newValue = hourText.get()?.toInt()
            newValue?.let { hour ->
                hasChanged = hasChanged || scheduleInstallation.flexSchedule[selectedDayIndex].hour.get() != hour
                scheduleInstallation.flexSchedule[selectedDayIndex].hour.set(hour)
                // Weight is 10 / (max(20 - hour, 0) + 10). For example, hour 9 gives 10/21 (about
                // 0.48), and hour 20 or later gives 1.0.
                weightsFields.set(selectedDayIndex, 10f / ((20 - hour).coerceAtLeast(0) + 10))
            }
        }
        analyticsTracker.trackSliderActiveDay(
            hourText.get()?.toIntOrNull() ?: -1,
            getWeekdayName(this.selectedDayIndex.get() + 1)
        )
    }


    fun close() {
        // Guards against a second close, which would repeat the save and the network calls;
        // isClosing is never cleared afterwards.
        if (isClosing.get()) return
        isClosing.set(true)
        // save current state
        saveCurrentHour()
        viewModelScope.launch(Dispatchers.IO) {
            // With no changes, nothing is sent and no transaction is reported.
            val transactionInProgress = if (!hasChanged) false else scheduleInstallation.get()?.let { installation ->
                val updateScheduleCall = async {
                    chargingViewModel.updateFlexSchedule(
                        FlexScheduleData(
                            installation.chargeBoxId,
                            ChargingSchedule(
                                createScheduleDay(installation.flexSchedule[1].hour.get()),
                                createScheduleDay(installation.flexSchedule[2].hour.get()),
                                createScheduleDay(installation.flexSchedule[3].hour.get()),
                                createScheduleDay(installation.flexSchedule[4].hour.get()),
                                createScheduleDay(installation.flexSchedule[5].hour.get()),
                                createScheduleDay(installation.flexSchedule[6].hour.get()),
                                createScheduleDay(installation.flexSchedule[0].hour.get())
                            )
                        )
                    )
                }
                // The transaction lookup runs alongside the schedule update rather than after it.
                val transactionCall = async {
                    installations.TransactionDataCoroutine(chargingViewModel, installation.chargeBoxId, installation.connectorId)()
                }
                // Waits for the update to finish before reading the transaction result; a null
                // result gives null here.
                updateScheduleCall.join()
                transactionCall.await()?.isActive
            }
            // postValue is used because this runs on the IO dispatcher; a null from a missing
            // installation or transaction becomes false.
            event.postValue(Event.NavigateBack(transactionInProgress ?: false))
        }
    }

    /**
     * Zero-pads to two digits, so 9 becomes "09:00" and 20 becomes "20:00".
     */
    private fun createScheduleDay(hour: Int) = ScheduleDay(
        hour.toString().let { time -> if (hour < 10) "0$time" else time } + ":00"
    )
}
