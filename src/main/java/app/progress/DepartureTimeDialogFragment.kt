/*
 * Bottom sheet that lets the user pick a departure time and either hands it straight back through
 * resultListener or first sends it to the server through DepartureTimeViewModel. The time comes
 * either from separate hour and quarter-hour pickers or from one picker of fixed quarter-hour
 * slots, chosen by useTimePicker. onCreateView must run before onSave, because it binds the
 * lateinit pickers and registers this fragment as the view model's listener. onSave then builds an
 * "HH:MM" string and decides between a local result and a suspending server update.
 */
package app.progress

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.ApiOutcome
import app.station.ScanViewBindings.showChargingSnackbar
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import app.databinding.PickerBinding2
import kotlinx.coroutines.launch

class DepartureTimeDialogFragment :
    BaseBottomSheetDialog<DepartureTimeViewModel>(),
    DepartureTimeViewModel.Listener {

    lateinit var timePicker: NumberPicker
    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker

    /**
     * Expected as "HH:MM"; it seeds all three pickers and is compared with the picked value to
     * skip a save that changes nothing.
     */
    var initialTime: String? = null
    var saveToServer: Boolean = true
    var useTimePicker: Boolean = false
    var scheduleId: String? = null
    var scheduleIndex: Int? = null

    var resultListener: ResultCallback<String>? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * The index equals the hour, so the hour parsed from initialTime can be used directly as the
     * picker index.
     */
    private val hours = (0..23).map { "%02d".format(it) }.toTypedArray()
    /**
     * Four entries "00", "15", "30", "45"; the index is minute / 15, so a minute of 20 selects
     * index 1 ("15").
     */
    private val minutes = (0..45 step 15).map { "%02d".format(it) }.toTypedArray()

    // Quarter-hour slots from 04:00 up to and including 08:00
    private val times = (4..8).flatMap { hour ->
        if (hour != 8) minutes.map { "${"%02d".format(hour)}:$it" }
        else listOf("${"%02d".format(8)}:${"%02d".format(0)}")
    }.toTypedArray()

    override val viewModelClass get() = DepartureTimeViewModel::class.java

    @SuppressLint("ClickableViewAccessibility")
    private fun NumberPicker.setup(displayedValues: Array<String>, startIndex: Int) {
        minValue = 0
        maxValue = displayedValues.size - 1
        this.displayedValues = displayedValues
        value = startIndex
        setOnTouchListener(NumberPickerTouchListener(this@DepartureTimeDialogFragment))
    }

    companion object {
        /**
         * Sets useTimePicker to false, so the returned dialog reads the hour and minute pickers
         * unless a caller changes the flag before onSave.
         */
        fun newInstance(
            scheduleId: String?,
            scheduleIndex: Int?,
            saveToServer: Boolean,
            initialValue: String,
            resultListener: ResultCallback<String>?,
            onDismiss: (() -> Unit)? = null,
        ): DepartureTimeDialogFragment = DepartureTimeDialogFragment().apply {
            this.scheduleId = scheduleId
            this.scheduleIndex = scheduleIndex
            this.saveToServer = saveToServer
            this.initialTime = initialValue
            this.useTimePicker = false
            this.resultListener = resultListener
            this.onDismissCallback = onDismiss
        }
    }

    override fun onCancel() = dismissAllowingStateLoss()

    override fun onSave() {
        val resultTime =
            if (useTimePicker) times[timePicker.value]
            else "${hours[hourPicker.value]}:${minutes[minutePicker.value]}"

        // The server is only called when saving is enabled and the time actually changed;
        // otherwise the picked string goes straight back to the listener.
        if (saveToServer && resultTime != initialTime) {
            viewLifecycleOwner.lifecycleScope.launch {
                // A null scheduleId or scheduleIndex comes back as Missing without a request, so
                // it lands in the sheet-error branch.
                when (val result = viewModel.updateDepartureTime(scheduleId, scheduleIndex, resultTime)) {
                    is ApiOutcome.Success -> {
                        // On success the listener gets the server's response body cast to String,
                        // not resultTime, and only then is the sheet closed.
                        resultListener?.onResult(result.body as String)
                        dismissAllowingStateLoss()
                    }
                    is ApiOutcome.Empty -> {
                        // Failures keep the sheet open and show the snackbar in the dialog
                        // window's content view, so it appears over the sheet.
                        dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                            ?.let { showChargingSnackbar(it, R.string.error_check_internet_connection, null) }
                    }
                    is ApiOutcome.Missing -> {
                        dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                            ?.let { showChargingSnackbar(it, R.string.smart_charging_departure_sheet_error, null) }
                    }
                }
            }
        } else {
            resultListener?.onResult(resultTime)
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<PickerBinding2>(
            inflater,
            R.layout.io_departure_time_dialog,
            container,
            false
        )

        hourPicker = binding.firstPicker
        minutePicker = binding.secondPicker
        timePicker = binding.thirdPicker

        timePicker.wrapSelectorWheel = false

        initialTime?.let {
            val parts = it.split(":")
            val initialHour = parts.getOrNull(0)?.toIntOrNull() ?: 0
            // Minutes round down to a quarter index: "06:30" gives hour 6 and minute index 2.
            val initialMinute = (parts.getOrNull(1)?.toIntOrNull() ?: 0) / 15

            // Continuing "06:30": hour index 6, minute index 2, and slot index (6 - 4) * 4 + 2 =
            // 10, which is "06:30" in times.
            hourPicker.setup(hours, initialHour)
            minutePicker.setup(minutes, initialMinute)
            // Index into the quarter-hour slots that start at 04:00
            timePicker.setup(times, ((initialHour - 4) * 4) + initialMinute)
        }

        // The picker mode is handed to the view model's flag, which the binding receives below
        // together with the view model.
        viewModel.isSmartChargingEnabled.set(useTimePicker)
        // Registers this fragment as the view model's Listener, so onSave and onCancel can be
        // reached through it.
        viewModel.listener = this

        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every close, including cancel and a successful save.
        onDismissCallback?.invoke()
    }
}
