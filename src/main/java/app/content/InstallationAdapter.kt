/*
 * A RecyclerView list adapter that turns each InstallationItem into a row by working out its
 * charging info text, button text, button colour and several visibility flags. It reads the item's
 * pending and survey status, charging state, IO version and box config. The results are written
 * back into the item's observable fields, which the data-bound layout reads, so binding a row also
 * changes the item. Row clicks reach onItemClicked only when the green or schedule button flag
 * that this binding set is true. installationCount and arEnabled are set from outside and change
 * the divider and the AR button, so they should be set before rows are bound.
 */
package app.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.InstallationItemBinding
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.ChargingState.CHARGING
import dk.ixvovo.bright.installations.model.ChargingState.CHARGING_AWAITING
import dk.ixvovo.bright.installations.model.ChargingState.NOT_ACTIVE
import dk.ixvovo.bright.installations.model.ChargingState.SUSPENDED_EV
import dk.ixvovo.bright.installations.model.ChargingState.SUSPENDED_EVSE
import dk.ixvovo.bright.installations.model.InstallationItem
import dk.ixvovo.bright.io.model.IOVersion
import app.station.StatusColor
import app.binding.BindingAdapters
import java.util.concurrent.TimeUnit

/**
 * isArCoreEnabled is called on each bind and, by default, always returns true, so by default only
 * arEnabled and the item decide whether the AR button shows.
 */
class InstallationAdapter(
    val context: Context,
    val onItemClicked: (InstallationItem) -> Unit,
    val isArCoreEnabled: () -> Boolean = { true },
) : ListAdapter<InstallationItem, InstallationAdapter.ViewHolder>(InstallationDiffCallback()) {


    // Used only to hide the divider under the last row; with 0, no position equals -1, so every
    // e-mobility row shows a divider.
    var installationCount = 0
    // Must be true, together with isArCoreEnabled(), for a pending item with no survey to fill out
    // to show the AR button.
    var arEnabled = false

    inner class ViewHolder(val binding: InstallationItemBinding) : RecyclerView.ViewHolder(binding.root)

    // Decides the row's texts in one pass over the item's state, stores them in the item's
    // observables, then derives the button visibilities from the same locals.
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            val item = getItem(position)
            setItem(item)

            // The row reacts only while its charging (green) or schedule button is shown.
            root.setOnClickListener {
                // The flags are read when the click happens, so they hold the values stored at the
                // end of this bind.
                if (item.showGreenButton.get() || item.showScheduleButton.get()) onItemClicked(item)
            }

            listOf<View>(
                container,
                spinnerButton,
                button
            ).forEach { rootView ->
                // A click on a section of the row counts as a click on the row.
                rootView.setOnClickListener { root.performClick() }
            }

            // With installationCount 3, the row at position 2 hides its divider while positions 0
            // and 1 show one, if e-mobility is enabled.
            divider.visibility =
                if (item.eMobilityEnabled
                    && holder.absoluteAdapterPosition != installationCount - 1
                ) View.VISIBLE else View.GONE

            val chargingInProgress: Boolean
            var buttonColor: StatusColor = StatusColor.GREEN
            var infoText: String
            var buttonText = ""
            var showScheduleButton = false

            when {
                // For V2, planned future charging or a boost also counts as in progress unless the
                // car suspended it: SUSPENDED_EVSE with isBoosted gives true, while SUSPENDED_EV
                // with isBoosted gives false and a grey button.
                item.ioVersion == IOVersion.V2 -> {
                    chargingInProgress = item.state != SUSPENDED_EV
                            && (item.state == CHARGING || item.isChargingInFuture || item.isBoosted)
                    // V2 boxes get a grey button while nothing is charging or planned
                    if (!chargingInProgress) {
                        buttonColor = StatusColor.GREY
                    }
                }

                else -> {
                    // Other versions count only the CHARGING state and keep the green colour
                    // unless a later branch changes it.
                    chargingInProgress = item.state == CHARGING
                }
            }
            val chargingAwaiting = item.state == CHARGING_AWAITING
            val desiredRange = item.ioBoxConfig?.desiredRange
            val departureTime = item.ioBoxConfig?.departureTime

            // All four conditions must hold, so a pending item that still needs its survey never
            // shows the AR button.
            val showArButton = arEnabled && item.isPending
                    && !item.shouldFillOutSurvey && isArCoreEnabled()

            when {
                // A pending item takes precedence over the charging state, so its state is ignored
                // for the texts.
                item.isPending -> {
                    infoText = when {
                        item.shouldFillOutSurvey -> {
                            context.getString(R.string.installation_survey_info_fill_out)
                        }

                        // The date is shown only when it is not still being awaited and the string
                        // is not blank; otherwise the awaiting-date text is used.
                        !item.isAwaitingInstallationDate
                                && !item.installationDate.isNullOrBlank() -> {
                            context.getString(R.string.installation_survey_info_installation_date)
                                .format(item.installationDate)
                        }

                        else -> {
                            context.getString(R.string.installation_survey_info_awaiting_date)
                        }
                    }

                    if (showArButton) {
                        buttonText = context.getString(R.string.pending_installations_ar_button_title)
                    } else {
                        buttonText = context.getString(R.string.installation_survey_button_fill)
                    }
                }

                else -> when (item.state) {
                    CHARGING -> {
                        when {
                            // Smart-charging texts need active V2 together with both a desired
                            // range and a departure time; otherwise the elapsed-time text is used.
                            item.ioV2Active && desiredRange != null && departureTime != null -> {
                                when {
                                    // Boosted or immediate charging wins over a plan being loaded,
                                    // which wins over the range comparison.
                                    item.ioV2Active && (item.isBoosted || item.isChargingImmediately) -> {
                                        infoText =
                                            context.getString(R.string.smart_charging_state_boosted)
                                        // Consumption is formatted to one decimal with the default
                                        // locale, so 12.345 becomes "12.3", or "12,3" in locales
                                        // that use a comma.
                                        buttonText = context.getString(R.string.consumption_x_kwh)
                                            .format("%.1f".format(item.consumption))
                                    }

                                    item.isLoadingPlan -> {
                                        infoText =
                                            context.getString(R.string.smart_charging_state_calculating_charging_phases)
                                        buttonText = context.getString(R.string.consumption_x_kwh)
                                            .format("%.1f".format(item.consumption))
                                    }

                                    // If the desired range exceeds consumption, the row shows
                                    // either the unreachable text, when departure has passed, or
                                    // the formatted departure time.
                                    desiredRange > item.consumption -> {
                                        infoText = if (item.hasPassedDepartureTime) {
                                            context.getString(R.string.smart_charging_state_charging_unreachable_range)
                                        } else {
                                            context.getString(R.string.smart_charging_state_suspended_evse_range_not_reached)
                                                .format(
                                                    BindingAdapters.formatDepartureTime(
                                                        context,
                                                        departureTime
                                                    )
                                                )
                                        }
                                        buttonText = context.getString(R.string.consumption_x_kwh)
                                            .format("%.1f".format(item.consumption))
                                    }

                                    else -> {
                                        infoText =
                                            context.getString(R.string.smart_charging_state_charging_range_reached)
                                        buttonText = context.getString(R.string.consumption_x_kwh)
                                            .format("%.1f".format(item.consumption))
                                    }
                                }
                            }

                            else -> {
                                // A null minutesActive counts as 0; 135 minutes gives hours 2 and
                                // minutes 15.
                                val hours = TimeUnit.MINUTES.toHours(item.minutesActive ?: 0)
                                val minutes = (item.minutesActive ?: 0) % 60

                                infoText = context.getString(R.string.flex_hours_minutes)
                                    .format(
                                        hours,
                                        minutes
                                    )

                                buttonText = context.getString(R.string.consumption_x_kwh)
                                    .format("%.1f".format(item.consumption))
                            }

                        }
                    }

                    SUSPENDED_EVSE -> {
                        when {
                            // The same three conditions as in CHARGING pick the range texts,
                            // without the boost or plan cases.
                            item.ioV2Active && desiredRange != null && departureTime != null -> {
                                if (desiredRange > item.consumption) {
                                    infoText =
                                        context.getString(R.string.smart_charging_state_suspended_evse_range_not_reached)
                                            .format(
                                                BindingAdapters.formatDepartureTime(
                                                    context,
                                                    departureTime
                                                )
                                            )
                                } else {
                                    infoText =
                                        context.getString(R.string.smart_charging_state_charging_range_reached)
                                }
                                buttonText = context.getString(R.string.consumption_x_kwh)
                                    .format("%.1f".format(item.consumption))
                            }

                            else -> {
                                // The "start" label shows when a desired range exists but the
                                // smart branch was not taken; without a range, consumption is
                                // shown.
                                infoText = context.getString(R.string.installation_info_flex_plugged_in)
                                    .format(item.scheduleStartHour)
                                buttonText = if (desiredRange != null) {
                                    context.getString(R.string.installation_button_start)
                                } else {
                                    context.getString(R.string.consumption_x_kwh)
                                        .format("%.1f".format(item.consumption))
                                }
                            }
                        }
                    }

                    // A car-suspended session always gets a grey button, overriding the colour
                    // chosen earlier.
                    SUSPENDED_EV -> {
                        infoText =
                            context.getString(R.string.charge_flow_waiting_installation_suspendedEV_title)
                        buttonText = context.getString(R.string.consumption_x_kwh)
                            .format("%.1f".format(item.consumption))
                        buttonColor = StatusColor.GREY
                    }

                    CHARGING_AWAITING -> {
                        infoText =
                            context.getString(R.string.charge_flow_waiting_installation_suspendedEVSE_title)

                        buttonText =
                            context.getString(R.string.smart_charging_starting_session_button)
                    }

                    // buttonText stays empty here; this state fills flexButtonText instead.
                    NOT_ACTIVE -> {
                        infoText =
                            if (item.flexActive && !item.flexEnabled) {
                                context.getString(R.string.installation_info_flex_disabled)
                            } else {
                                context.getString(R.string.installation_info_flex_not_plugged_in)
                            }

                        // Priority: a departure time when V2 is active, then the enable-flex label
                        // when flex is off (empty for V2 boxes), then the start-hour text or an
                        // empty string.
                        item.flexButtonText.set(
                            when {
                                item
                                    .run {
                                        ioV2Active &&
                                                !ioBoxConfig?.departureTime.isNullOrEmpty()
                                    } -> BindingAdapters.formatDepartureTime(
                                    context,
                                    item.ioBoxConfig?.departureTime
                                )

                                !item.flexEnabled -> {
                                    if (item.ioBoxConfig?.status?.version != IOVersion.V2)
                                        context.getString(R.string.installation_button_enable_flex) else ""
                                }

                                else -> {
                                    val scheduleStartHour =
                                        item.scheduleStartHour

                                    if (scheduleStartHour != null) {
                                        // The hour is formatted alone first and then embedded in
                                        // the full text, so withBoldPart can find that exact
                                        // substring and make it bold.
                                        val boldText = context
                                            .getString(R.string.installation_button_flex_start_hour_bold)
                                            .format(scheduleStartHour.toInt())
                                        val text = context
                                            .getString(R.string.installation_button_flex_start_hour)
                                            .format(boldText)
                                        BindingAdapters.withBoldPart(
                                            context,
                                            text,
                                            boldText,
                                            null
                                        )
                                    } else {
                                        ""
                                    }
                                }
                            })
                    }
                }
            }

            // The this. prefix is needed because the locals chargingAwaiting, chargingInProgress
            // and buttonColor shadow the item's properties with the same names.
            with(item) {
                chargingInfoText.set(infoText)
                this.chargingAwaiting.set(chargingAwaiting)
                this.chargingInProgress.set(chargingInProgress)
                chargingButtonText.set(buttonText)

                this.buttonColor.set(buttonColor)
            }

            val visibleSection = (chargingAwaiting
                    || chargingInProgress)

            // The green button is hidden only when the car is unplugged, nothing is charging or
            // awaiting, no survey is due and no AR button is shown.
            val showGreenButton = when {
                !item.isPluggedIn
                        && !visibleSection
                        && !item.shouldFillOutSurvey && !showArButton -> false
                else -> {
                    true
                }
            }

            item.showIconTextButton.set(showArButton)
            item.showGreenButton.set(showGreenButton)

            // The filled-out text is shown only for pending rows that have a survey link and no
            // green button.
            item.showFilledOutText.set(
                !showGreenButton
                        && item.isPending
                        && !item.surveyLink.isNullOrBlank()
            )

            // The schedule button needs an unplugged, non-pending item with flex active and
            // nothing charging or awaiting.
            item.showScheduleButton.set(
                showScheduleButton || (!item.isPluggedIn
                        && item.flexActive
                        && !visibleSection
                        && !item.isPending)
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding = DataBindingUtil.inflate<InstallationItemBinding>(layoutInflater, R.layout.profile_installation_item, viewGroup, false, null)
        return ViewHolder(binding)
    }
}
