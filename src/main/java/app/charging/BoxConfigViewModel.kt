/*
 * Backs a box-configuration screen with observable fields that data binding reads. On construction
 * it waits for the first non-null installation list, keeps the installations with a migratable
 * box, turns them into ChargeBoxItem values and passes them to setItems. setItems replaces the
 * list, fills the text fields from the item at selectedIndex and recomputes canSave. The text
 * fields only follow a new selectedIndex or migrationEnabled when updateBindings runs again, so
 * callers that change either should call it afterwards.
 */
package app.charging

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.Observer
import util.LocaleUtils
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.io.model.ChargeBoxItem
import installations.InstallationManager
import org.koin.core.component.get

class BoxConfigViewModel : BaseViewModel() {

    /**
     * saveClicked reports through this listener: showError with a message resource on failure, and
     * onSaveFinished(true) on success; while it is null those reports are dropped.
     */
    @JvmField var listener: Listener? = null

    /**
     * Each dependency is fetched from Koin on its first .value; the init block reads
     * chargingRepoLazy at once, so that one is resolved during construction.
     */
    internal val chargingRepoLazy = lazy { get<InstallationManager>() }
    internal val ioManagerLazy = lazy { get<IOManager>() }
    private val contextLazy = lazy { get<Context>() }
    val appContext get() = contextLazy.value

    /**
     * Picks the migration or plain save call in saveClicked and the save button's wording in
     * updateBindings.
     */
    @JvmField val migrationEnabled = ObservableBoolean(false)

    // Dataset
    @JvmField val chargeBoxItems = ObservableArrayList<ChargeBoxItem>()
    @JvmField val selectedIndex = ObservableInt(0)
    /**
     * Null when selectedIndex is outside the list, for instance while it is still empty;
     * updateBindings then leaves every field unchanged.
     */
    val selectedItem get() = chargeBoxItems.elementAtOrNull(selectedIndex.get())

    // Data fields
    @JvmField val streetName = ObservableField<String>()
    @JvmField val chargeBoxName = ObservableField<String>()
    @JvmField val canSave = ObservableBoolean(false)

    // Labels
    @JvmField val departureText = ObservableField<String>()
    @JvmField val rangeText = ObservableField<String>()
    @JvmField val phasesText = ObservableField<String>()
    @JvmField val saveButtonText = ObservableField<String>()

    // State fields
    @JvmField val saving = ObservableBoolean(false)
    /**
     * Holds the whole first non-null list received, including installations the filter below
     * drops.
     */
    private var installations: List<Installation> = emptyList()

    init {
        // On init, we observe the installations live data from the repository
        // Only the first non-null list is used; the observer is then removed
        chargingRepoLazy.value.installationsLiveData.observeForever(object : Observer<List<Installation>?> {
            override fun onChanged(value: List<Installation>?) {
                val list = value
                if (list != null) {

                    // Store the installations
                    installations = list

                    // The observer is removed inside its own callback, so later emissions never
                    // call setItems again.
                    chargingRepoLazy.value.installationsLiveData.removeObserver(this)

                    // Get all installations that have a box that might be migratable
                    val installationsWithMigratableBoxes = list.filter { it.isMigratable() }

                    // Get installations with flex enabled or disabled
                    val (flexEnabled, flexDisabled) = installationsWithMigratableBoxes.partition { it.flexEnabled }

                    // If it including migrable boxes
                    if (installationsWithMigratableBoxes.isNotEmpty()) {

                        // Preference the setup of Flex over migration
                        val installationsToSetUp = if (flexEnabled.isEmpty()) flexDisabled else flexEnabled
                        // Example: three migratable installations, one of them flexEnabled, give a
                        // single item; with none flex-enabled, all three are listed. With no
                        // migratable installation setItems is never called and canSave stays
                        // false.
                        setItems(installationsToSetUp.map(::toChargeBoxItem))
                    }
                }
            }
        })

    }

    fun setItems(items: List<ChargeBoxItem>) {
        chargeBoxItems.clear()
        chargeBoxItems.addAll(items)
        updateBindings()
        // Computed from the whole new list, not the selection: true when at least one item has a
        // chargeBoxName, so an empty list gives false.
        canSave.set(items.isNotEmpty() && items.any { it.chargeBoxName != null })
    }

    fun updateBindings() {
        val item = selectedItem
        if (item != null) {
            chargeBoxName.set(item.chargeBoxName)
            streetName.set(item.streetName)
            departureText.set(
                    appContext.getString(R.string.smart_charging_configuration_button_time, LocaleUtils.formatDepartureTime(appContext, item.departureTimeString))
            )
            // The second format value is minimumConsumption times 5.0 truncated to an Int, so 20
            // gives "20" and 100.
            rangeText.set(String.format(appContext.getString(R.string.smart_charging_configuration_button_range_distance), item.minimumConsumption.toString(), (item.minimumConsumption * 5.0).toInt()))
            phasesText.set(appContext.resources.getQuantityString(R.plurals.smart_charging_phase_configuration, item.phases, item.phases))

            // True only for the last item; it then gets a save wording (the migration one when
            // migrationEnabled), and every earlier item gets the next-installation wording. With
            // two items, index 0 shows next and index 1 shows save.
            val next = selectedIndex.get() == chargeBoxItems.size - 1
            saveButtonText.set(
                    if (next) {
                        if (migrationEnabled.get()) {
                            appContext.getString(R.string.smart_charging_save_configuration_button_migration)
                        } else {
                            appContext.getString(R.string.smart_charging_save_configuration_button)
                        }
                    } else {
                        appContext.getString(R.string.smart_charging_next_installation_button)
                    }
            )
        }
    }

    interface Listener {
        fun showMinimumConsumption(connectorId: Int, minimumConsumption: Int, chargeBoxId: String)
        fun showDepartureTime(connectorId: Int, chargeBoxId: String, departureTime: String)
        fun showPhases(connectorId: Int, phases: Int, chargeBoxId: String)
        fun showError(@StringRes id: Int)
        fun onNextInstallation()
        fun onSaveFinished(success: Boolean)
        fun onFinish()
    }
}

/**
 * The editable settings of one installation's box: its saved smart-charging configuration, or
 * departure 07:00, 20 kWh and three phases while it has none.
 */
fun toChargeBoxItem(installation: Installation): ChargeBoxItem {
    val config = installation.getIOBoxConfig
    // Hours and minutes fall back independently: "9" gives 09:00 and "x:15" gives 07:15.
    val time = config?.departureTime?.split(":")
    return ChargeBoxItem(
        chargeBoxId = installation.chargeBoxId,
        connectorId = installation.connectorId,
        streetName = installation.address.streetName,
        chargeBoxName = installation.chargeBoxName,
        iconRes = installation.color.boxConfigRes,
        departureTimeHours = time?.getOrNull(0)?.toIntOrNull() ?: 7,
        departureTimeMins = time?.getOrNull(1)?.toIntOrNull() ?: 0,
        minimumConsumption = config?.desiredRange ?: 20,
        phases = config?.phaseCount ?: 3
    )
}
