/*
 * Drives the car-select onboarding screen through four slide states and turns each state into
 * observable visibilities, texts and plug options for the layout. setState records the requested
 * step and starts the hide or show animator that fits the move from the previous state. On the
 * move from 1 to 2 it first refreshes the content through updateContent. updateContent fills
 * states 1 to 3 with the make and model selectors, and fills state 4 with plug options built from
 * the selected model's connectors. When hasNoPlugs is set, updateNextEnabled turns the plug
 * toggles into nextEnabled.
 */
package app.carselect

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import dk.ixvovo.bright.onboarding.model.DbVehicleModel
import org.koin.core.component.inject
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator

class OnboardingViewModel : BaseViewModel() {
    @JvmField val contextLazy: Lazy<Context> = inject()
    /**
     * Resolved through contextLazy on first read. The resource strings below are read while the
     * model is constructed, so the Context is resolved during construction.
     */
    private val appContext: Context by contextLazy
    // The garage's cars; the plug selection screen edits the plugs of the selected one
    @JvmField val carSelectionLazy: Lazy<CarSelectionViewModel> = inject()
    /**
     * When this is non-null, supports answers from its plug mask instead of from the connector
     * string.
     */
    @JvmField var selectedCar: DisplayCar? = null
    /**
     * Lazy, and first read when hasNoPlugs is initialized.
     */
    private val featureFlagManager by inject<FeatureFlagManager>()

    var selectedMake: DbVehicleMake? = null
    /**
     * Changed only through setSelectedModel, which also updates the model spinner's text.
     * updateContent reads its connectors when building state 4.
     */
    private var selectedModel: DbVehicleModel? = null

    var makesByName: Map<String, String> = emptyMap()
    /**
     * Takes the map that makesByName holds at construction. Assigning a new map to makesByName
     * later does not change this one.
     */
    var filteredMakes: Map<String, String> = makesByName
    var makeSelector: CarSelectSpinnerAdapter? = null
    var modelSelector: CarSelectSpinnerAdapter? = null
    // Spinner entries by key, as the car select screen last handed them over
    var makerItems: Map<String, String> = emptyMap()
    var modelItems: Map<String, String> = emptyMap()

    /** Back and continue clicks from the screen's buttons; IDLE until the first click. */
    @JvmField val navigation: MutableLiveData<SlideState> = MutableLiveData<SlideState>(SlideState.IDLE)
    /** The step the screen's buttons act on, and whether continue was pressed on the last one. */
    @JvmField var step = 1
    @JvmField var completed = false
    /** Slides move sideways only when the screen was opened with the slide animation. */
    var shouldAnimateSlide = false
    val isSlideAnimated: Boolean get() = shouldAnimateSlide
    var isDemoCarOnboarding = false
    // Current slide state, numbered 1 to 4
    private var currentState = 1
    private val hideAnimator = ValueAnimator.ofFloat(1f, 0f)
    private val showAnimator = ValueAnimator.ofFloat(0f, 1f)
    private val hideTitleAnimator = ValueAnimator.ofFloat(1f, 0f)
    internal val showTitleAnimator = ValueAnimator.ofFloat(0f, 1f)
    // After the title is hidden going forward, the next slide comes in with the show animator.
    internal val showTitleBackAnimator: ValueAnimator get() = showAnimator

    // Flags
    var primaryFlag = false
    var secondaryFlag = false

    /**
     * The listeners receive this model before the fields declared below are initialized. They run
     * only once an animator is started, and in this class only setState starts one. The hide
     * animators run 300 ms at once; the show animators wait 100 ms and then run 400 ms.
     */
    init {
        hideAnimator.addUpdateListener(OverlayAnimatorUpdateListener(this, 1))
        hideAnimator.duration = 300
        hideAnimator.interpolator = FastOutLinearInInterpolator()
        showAnimator.addUpdateListener(ProgressAnimatorUpdateListener(this, 0))
        showAnimator.duration = 400
        showAnimator.startDelay = 100
        showAnimator.interpolator = LinearOutSlowInInterpolator()
        hideTitleAnimator.addUpdateListener(ProgressAnimatorUpdateListener(this, 1))
        hideTitleAnimator.duration = 300
        hideTitleAnimator.interpolator = FastOutLinearInInterpolator()
        showTitleAnimator.addUpdateListener(OverlayAnimatorUpdateListener(this, 0))
        showTitleAnimator.duration = 400
        showTitleAnimator.startDelay = 100
        showTitleAnimator.interpolator = LinearOutSlowInInterpolator()
    }

    val progress = ObservableField<Float>(0.0f)

    // Other
    val maxProgress = ObservableField<Float>(100.0f)
    /**
     * Resolved from resources once, at construction, so these texts follow the locale in effect
     * when the model is created.
     */
    val carSelectTitle = ObservableField<String>(appContext.resources.getString(R.string.user_profile_car_select_title))
    val carSelectTitleVisibility = ObservableInt(View.GONE)
    val carSelectText = ObservableField<String>(appContext.resources.getString(R.string.user_profile_car_select_text))
    val carSelectTextVisibility = ObservableInt(View.GONE)
    val selectedModelTitle = ObservableField<String>(appContext.resources.getString(R.string.user_profile_car_select_title))

    // Plug selection
    val plugSectionVisibility = ObservableInt(View.GONE)
    val plugSectionVisibility2 = ObservableInt(View.GONE)
    val plugSectionVisibility3 = ObservableInt(View.GONE)
    val plugsText = ObservableField<String>(appContext.resources.getString(R.string.user_profile_car_select_plugs_text))
    val plugsVisibility = ObservableInt(View.GONE)
    val selectedMakeName = ObservableField<String>()
    val plugsVisibility2 = ObservableInt(View.GONE)
    val selectedModelName = ObservableField<String>()
    val plugsVisibility3 = ObservableInt(View.GONE)
    /**
     * Each option stays null until state 4 content is built with a selected model;
     * updateNextEnabled counts a null option as unselected.
     */
    val type2Plug = ObservableField<PlugOption>()
    val ccsPlug = ObservableField<PlugOption>()
    val chademoPlug = ObservableField<PlugOption>()
    /** Set when the user goes back from the shown selection to the plug choice. */
    val returningToPlugs = ObservableBoolean(false)
    /**
     * Fixed from the plugSelection flag at construction. When true, state 4 shows the plug
     * description text, and nextEnabled follows the plug toggles.
     */
    val hasNoPlugs = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.plugSelection))

    // Generic
    val buttonText = ObservableField<String>(appContext.resources.getString(R.string.btn_done))
    // Logo of the chosen make and picture of the chosen model
    val selectedMakeLogoUrl = ObservableField<String>()
    val selectedModelImageUrl = ObservableField<String>()
    val nextEnabled = ObservableBoolean(false)
    val loading = ObservableBoolean(false)

    /**
     * Builds the content for currentState. States 1 to 3 show the selection title, text and
     * selectors and hide the plug section; state 4 does the reverse. Any other value changes
     * nothing.
     */
    internal fun updateContent() {
        when (currentState) {
            1, 2, 3 -> {
                carSelectTitleVisibility.set(View.VISIBLE)
                carSelectTextVisibility.set(View.VISIBLE)
                plugSectionVisibility2.set(View.VISIBLE)
                plugSectionVisibility3.set(View.VISIBLE)
                plugsVisibility.set(View.GONE)
                plugSectionVisibility.set(View.GONE)
                plugsVisibility2.set(View.GONE)
                plugsVisibility3.set(View.GONE)
                buttonText.set(appContext.resources.getString(R.string.btn_next))
                // A missing make or model sets the spinner text to null, so the spinner shows no
                // choice.
                makeSelector?.selectedText = selectedMake?.displayName
                makeSelector?.notifyDataSetChanged()
                modelSelector?.selectedText = selectedModel?.displayName
                modelSelector?.notifyDataSetChanged()
            }
            4 -> {
                carSelectTitleVisibility.set(View.GONE)
                carSelectTextVisibility.set(View.GONE)
                plugSectionVisibility2.set(View.GONE)
                plugSectionVisibility3.set(View.GONE)
                plugsVisibility.set(View.VISIBLE)
                plugSectionVisibility.set(View.VISIBLE)
                plugsVisibility2.set(View.VISIBLE)
                plugsVisibility3.set(View.VISIBLE)
                buttonText.set(appContext.resources.getString(R.string.btn_done))

                // Collects the names of connectors marked maybe. It stays null when none is marked
                // maybe, and also when no model is selected; in that case the three plug options
                // also keep their previous values.
                var plugsOptional: String? = null
                this.selectedModel?.let {
                    // Set visibility based on plug availability
                    val type2Visible = it.connectors.iec_type_2 != "no"
                    val type2Option = it.connectors.iec_type_2 == "maybe"
                    val type2ToggleState = it.connectors.iec_type_2 == "yes"
                    if (type2Option) {
                        // On the first append plugsOptional is null, so plus yields null and the
                        // elvis supplies an empty string before the name. Later appends add ", "
                        // first. With type 2 and CCS both maybe, the list is the type 2 name, a
                        // comma and space, then the CCS name.
                        plugsOptional = (plugsOptional?.plus(", ") ?: "") + appContext.resources.getString(R.string.plug_type2)
                    }
                    type2Plug.set(
                        PlugOption(
                            visibility = if (type2Visible) View.VISIBLE else View.GONE,
                            enabled = true,
                            iconRes = R.drawable.ic_plug_type2,
                            titleRes = R.string.plug_type2,
                            wattageRes = R.string.user_profile_car_plug_type2_wattage,
                            selected = type2ToggleState,
                            onToggle = CarSelectPrimaryObserver(this)
                        )
                    )

                    // Set visibility based on plug availability
                    val ccsVisible = it.connectors.ccs != "no"
                    val ccsOption = it.connectors.ccs == "maybe"
                    val ccsToggleState = it.connectors.ccs == "yes"
                    if (ccsOption) {
                        plugsOptional = (plugsOptional?.plus(", ") ?: "") + appContext.resources.getString(R.string.plug_ccs)
                    }
                    ccsPlug.set(
                        PlugOption(
                            visibility = if (ccsVisible) View.VISIBLE else View.GONE,
                            enabled = true,
                            iconRes = R.drawable.ic_plug_ccs,
                            titleRes = R.string.plug_ccs,
                            wattageRes = R.string.user_profile_car_plug_ccs_wattage,
                            selected = ccsToggleState,
                            onToggle = CarSelectSecondaryObserver(this)
                        )
                    )

                    // Set visibility based on plug availability
                    val chademoVisible = it.connectors.chademo != "no"
                    val chademoOption = it.connectors.chademo == "maybe"
                    val chademoToggleState = it.connectors.chademo == "yes"
                    if (chademoOption) {
                        plugsOptional = (plugsOptional?.plus(", ") ?: "") + appContext.resources.getString(R.string.plug_chademo)
                    }
                    chademoPlug.set(
                        PlugOption(
                            visibility = if (chademoVisible) View.VISIBLE else View.GONE,
                            enabled = true,
                            iconRes = R.drawable.ic_plug_chademo,
                            titleRes = R.string.plug_chademo,
                            wattageRes = R.string.user_profile_car_plug_chademo_wattage,
                            selected = chademoToggleState,
                            onToggle = CarSelectTertiaryObserver(this)
                        )
                    )
                }

                // Example: with hasNoPlugs false and only CCS marked maybe, the text is the base
                // plug text, a space, then the optional text formatted with the CCS name. With
                // hasNoPlugs true, the description replaces the base text whatever the connectors
                // are.
                var plugTextValue = appContext.resources.getString(R.string.user_profile_car_select_plugs_text)
                // Set plug info text to appropriate value based on feature flags
                if (hasNoPlugs.get()) {
                    plugTextValue = appContext.getString(R.string.user_profile_car_select_plugs_description)
                } else {
                    if (plugsOptional != null) {
                        plugTextValue += " " + appContext.resources.getString(R.string.user_profile_car_select_optional_text, plugsOptional)
                    }
                }
                plugsText.set(plugTextValue)
            }
        }
    }

    /**
     * Java callers see this method as setSlideState. Only values 1 to 4 update step. Entering 1
     * never animates. Entering 2 refreshes content and shows only when coming from 1. Entering 3
     * hides the title only when coming from 4. Entering 4 always starts an animator.
     */
    @JvmName("setSlideState")
    fun setState(state: Int) {
        if (state in 1..4) step = state
        when (state) {
            0 -> throw NullPointerException()
            1 -> {
                currentState = state
            }
            2 -> {
                // updateContent runs while currentState is still 1, which selects the same content
                // branch that 2 would.
                if (currentState == 1) {
                    updateContent()
                    showAnimator.start()
                }
                currentState = state
            }
            3 -> {
                if (currentState == 4) {
                    hideTitleAnimator.start()
                }
                currentState = state
            }
            4 -> {
                // From 3 the hide animator runs; from any other state, including 4 itself, the
                // title hide animator runs instead. In both branches currentState already holds 4
                // when the animator starts.
                if (currentState == 3) {
                    currentState = state
                    hideAnimator.start()
                } else {
                    currentState = state
                    hideTitleAnimator.start()
                }
            }
        }
    }

    /**
     * A null model clears the selection and the spinner text but leaves selectedModelTitle on the
     * last name it was given.
     */
    fun setSelectedModel(model: DbVehicleModel?) {
        if (model != null) selectedModelTitle.set(model.displayName)
        selectedModel = model
        modelSelector?.selectedText = model?.displayName
        modelSelector?.notifyDataSetChanged()
    }

    fun updateNextEnabled() = updateNextEnabled(this)

    /** Whether the selected car has the plug [flag] in its plug mask; without a car, whether [connector] is "yes". */
    fun supports(flag: Int, connector: String?): Boolean =
        selectedCar?.let { it.plugMask and flag != 0 } ?: (connector == "yes")

    /** Screen commands with an optional payload; the plug selection screen closes on CLOSE. */
    val commands = MutableLiveData<Pair<Command, Any?>>()

    enum class Command { CLOSE, PLUG_ONE, PLUG_TWO, START_ENCODE }

    /** Status1 while plugs are being picked, Status2 once the choice is confirmed. */
    enum class Step { Status1, Status2 }

    companion object {
        /**
         * When hasNoPlugs is false, nextEnabled is left as it is. Otherwise nextEnabled is true
         * while at least one plug option is selected. Example: type 2 unselected, CCS selected and
         * CHAdeMO not yet built gives true.
         */
        @JvmStatic
        fun updateNextEnabled(model: OnboardingViewModel) {
            if (model.hasNoPlugs.get()) {
                val type2 = model.type2Plug.get()?.selected?.get() ?: false
                val ccs = model.ccsPlug.get()?.selected?.get() ?: false
                val chademo = model.chademoPlug.get()?.selected?.get() ?: false
                model.nextEnabled.set(type2 || ccs || chademo)
            }
        }
    }
}
