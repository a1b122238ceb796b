/*
 * Sets up the schedule editing screen: it binds the view model and passes it the installation id
 * and a starting day index. Back presses are routed to the view model, and its events are
 * forwarded through ObserverDispatcher together with the binding. Firebase events mark the screen
 * opening in onCreateView and closing in onDestroy, and each resume reapplies the status bar look.
 */
package dk.ixvovo.bright.schedule

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.navArgs
import app.core2.ObserverDispatcher
import app.databinding.ScheduleBinding2 as ScheduleBinding
import dialog.BaseFragment
import dk.ixvovo.app.R
import util.currentLocale
import extensions.lightStatus
import extensions.statusBarAccentColor
import org.koin.android.ext.android.inject
import app.dialog.ScheduleFragmentArgs
import app.dialog.ScheduleViewModel
import java.util.Calendar
import java.util.GregorianCalendar

/**
 * Screen for editing the schedule of an installation.
 */
class ScheduleFragment : BaseFragment<ScheduleViewModel>() {

    override val viewModelClass = ScheduleViewModel::class.java

    private val navArgs: ScheduleFragmentArgs by navArgs()
    private val analytics: AnalyticsTracker by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Create binding for the fragment view.
        val binding = DataBindingUtil.inflate<ScheduleBinding>(inflater, R.layout.schedule_screen, container, false)
        binding.setViewModel(viewModel)

        // A missing id becomes an empty string.
        viewModel.installationId = navArgs.installationId.orEmpty()

        // Select the day given by name, otherwise the current day (0 is Sunday).
        val day = when (navArgs.dayOfWeek?.lowercase(viewModel.context.currentLocale())) {
            "sunday" -> 0
            "monday" -> 1
            "tuesday" -> 2
            "wednesday" -> 3
            "thursday" -> 4
            "friday" -> 5
            "saturday" -> 6
            else -> GregorianCalendar().get(Calendar.DAY_OF_WEEK) - 1
        }
        // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 matches
        // the named indexes; on a Wednesday the fallback gives 4 - 1 = 3.
        viewModel.selectDay(day)

        // Let the view model handle back presses.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            // The callback is tied to this fragment's lifecycle and enabled, so back presses go to
            // the view model instead of the default handling.
            viewModel.close()
        }

        // Observed with the fragment's view as lifecycle owner.
        viewModel.event.observe(viewLifecycleOwner, ObserverDispatcher(1, this, binding))

        analytics.firebaseAnalytics.logEvent("edit_schedule_view_open", null)

        return binding.root
    }

    /**
     * Set the status bar appearance of the window.
     */
    override fun onResume() {
        super.onResume()
        activity?.window?.let {
            it.lightStatus(true)
            it.statusBarAccentColor(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        analytics.firebaseAnalytics.logEvent("edit_schedule_view_close", null)
    }

    companion object {
        /**
         * 0 is Sunday in the day indexing above.
         */
        const val DEFAULT_DAY = 0
    }

}
