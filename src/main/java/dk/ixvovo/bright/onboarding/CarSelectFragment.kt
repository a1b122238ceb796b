/*
 * Runs a two-spinner dialog where the user picks a vehicle make and then one of its models,
 * tracking progress in `step` (1 to 4) and copying each step to the view model with setState. The
 * make spinner's listener resolves a chosen make through makesByName, and setStep(CAR_STATE_MODEL)
 * then rebuilds modelItems from that make's models. The model spinner's listener resolves the
 * chosen model from the make's models and enables the next button. onCreateView must run before
 * setStep, because setStep uses the spinners bound there. onViewCreated creates both adapters and
 * calls setStep(1) before attaching the listeners.
 */
package dk.ixvovo.bright.onboarding

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.carselect.CarSelectFragmentArgs
import app.carselect.CarSelectSpinnerAdapter
import app.carselect.CarSelectionViewModel
import app.carselect.OnboardingViewModel
import app.camera.DispatchingObserver
import androidx.lifecycle.k_2
import app.databinding.DetailBinding2 as OnboardingCarSelectScreenBinding
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import dk.ixvovo.bright.onboarding.model.DbVehicleModel
import logging.AppLogger
import org.koin.android.ext.android.inject
import app.content.ProfileManager
import util.registerScreen
import app.analytics.UserSettings

class CarSelectFragment: BaseDialogFragment<OnboardingViewModel>() {

    /**
     * Both spinner listeners read this to decide what a selection means, so it must change only
     * through setStep, which also passes it to viewModel.setState.
     */
    @JvmField var step = DEFAULT_STEP

    /**
     * Assigned by the make spinner listener; its models fill the model list in step 3 and resolve
     * the model spinner's selection.
     */
    var selectedMake: DbVehicleMake? = null
    var selectedModel: DbVehicleModel? = null

    @JvmField var makerItems: MutableMap<String, String> = HashMap()
    @JvmField var modelItems: MutableMap<String, String> = HashMap()

    /**
     * Keyed by the value the make adapter returns for a position; an unknown key gives a null
     * selectedMake, and step 3 then lists only the prompt entry.
     */
    @JvmField var makesByName: Map<String, DbVehicleMake> = emptyMap()

    private lateinit var vehicleSpinnerMaker: Spinner
    private lateinit var vehicleSpinnerModel: Spinner

    override val viewModelClass = OnboardingViewModel::class.java

    override fun getTheme() = R.style.DialogFadeInTheme

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        registerScreen()
    }

    /**
     * Koin injections; profileViewModel stays a Lazy and is resolved through .value in onCreate.
     */
    internal val profileManager:ProfileManager by inject()
    @JvmField val profileViewModel: Lazy<CarSelectionViewModel> = inject()
    private val arguments by navArgs<CarSelectFragmentArgs>()
    private val appContext: Context by inject()
    val carRepository : UserSettings by inject()

    /**
     * Fills the lists or image for the target step first, then records the step and passes it to
     * the view model, so state observers see data that is already filled in.
     */
    fun setStep(int: Int) {
        when (int) {
            CAR_STATE_JUST_SHOW_TEXT, CAR_STATE_SPINNER -> {
                viewModel.makerItems = makerItems
                viewModel.makeSelector?.itemMap = makerItems
                viewModel.makeSelector?.notifyDataSetChanged()
                // Moves the make spinner back to its first entry whenever steps 1 or 2 are
                // entered.
                vehicleSpinnerMaker.setSelection(0, true)
            }
            CAR_STATE_MODEL -> {
                // Cleared first so that models of a previously chosen make do not remain; the "0"
                // entry carries the prompt text.
                modelItems.clear()
                modelItems.put("0", getString(R.string.user_profile_choose_car_model))
                selectedMake?.let { make ->
                    make.models.entries.forEach { modelItems.put(it.key, it.value.model) }
                    viewModel.selectedMakeLogoUrl.set(make.logoUrl)
                }
                // toMutableMap returns a new map, and the view model, the adapter and this field
                // all take that instance, so the next clear() at step 3 empties the map they
                // share.
                modelItems = modelItems.toMutableMap()
                viewModel.modelItems = modelItems
                viewModel.modelSelector?.itemMap = modelItems
                viewModel.modelSelector?.notifyDataSetChanged()
                vehicleSpinnerModel.setSelection(0, true)
                // Turned on every time step 3 is entered, including when the make changes again.
                viewModel.loading.value = true
            }
            CAR_STATE_SHOW_SELECTION -> {
                selectedModel?.let { model ->
                    val heightPx = appContext.resources.getDimensionPixelSize(R.dimen.unitx8)
                    // For example, an imageUrl of "cars/a.png" with heightPx 64 becomes
                    // "cars/a.png?h=64".
                    val imageUrl = Uri
                            .parse(model.imageUrl)
                            .buildUpon()
                            .appendQueryParameter("h", heightPx.toString())
                            .build().toString()
                    viewModel.selectedModelImageUrl.set(imageUrl)
                }
            }
        }
        step = int
        viewModel.setState(step)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back and continue from the buttons, and filling the make spinner once the catalogue has loaded
        viewModel.navigation.observe(this, DispatchingObserver(this, 11))
        profileViewModel.value.hasCars.observe(this, k_2(this, 12))
        // Leaves for the fill-info screen when the user has no car yet or is updating one; with
        // cars and no update, the dialog stays.
        profileViewModel.value.hasCars.observe(this, Observer { hasCars ->
            if (!hasCars || arguments.isUpdatingCar) {
                CarSelectFragmentDirections.fillInfoAction(
                    isUpdatingCar = true,
                    shouldAnimateSlide = true
                ).let {
                    // If hasCars is true and isUpdatingCar is true, the state is 1. If hasCars is
                    // false, the current step is kept.
                    viewModel.setState(if (hasCars && arguments.isUpdatingCar) CAR_STATE_JUST_SHOW_TEXT else step)
                    viewModel.shouldAnimateSlide = arguments.shouldAnimateSlide
                    findNavController().navigate(it)
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<OnboardingCarSelectScreenBinding>(
            inflater,
            R.layout.onboarding_car_select_screen,
            container,
            false
        )

        binding.setViewModel(viewModel)
        // Must be assigned before setStep runs, because setStep uses both spinners and they are
        // lateinit.
        vehicleSpinnerMaker = binding.startSpinner
        vehicleSpinnerModel = binding.endSpinner

        // When no slide animation is requested, the title and text switch to the car update
        // wording instead.
        if(arguments.shouldAnimateSlide) {
            viewModel.shouldAnimateSlide = arguments.shouldAnimateSlide
        } else {
            viewModel.carSelectTitle.set(getString(R.string.user_profile_car_update_title))
            viewModel.carSelectText.set(getString(R.string.user_profile_car_update_text))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter wraps the current makerItems map; setStep(1) below points it at makerItems
        // again and refreshes it.
        viewModel.makeSelector = CarSelectSpinnerAdapter(view.context, makerItems).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        // Runs before the adapter and listener are attached, so this first setSelection happens
        // before either is set on the spinner.
        setStep(1)
        vehicleSpinnerMaker.run {
            visibility = View.VISIBLE
            setAdapter(viewModel.makeSelector)
            setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    val selectedMakeName = vehicleSpinnerMaker.adapter.getItem(position)
                    when (step) {
                        CAR_STATE_SPINNER -> {
                            // Position 0 is ignored, so only positions above 0 count as a make
                            // choice.
                            if (position > 0) {
                                selectedMake = makesByName[selectedMakeName]
                                viewModel.selectedMake = selectedMake
                                viewModel.makeSelector?.let { selector ->
                                    selector.selectedText = selectedMake?.displayName
                                    selector.notifyDataSetChanged()
                                }
                                setStep(CAR_STATE_MODEL)
                            }
                        }
                        // In step 1, any selection event, including position 0, only moves to step
                        // 2 and disables next. A make is taken only on a later selection.
                        CAR_STATE_JUST_SHOW_TEXT -> {
                            setStep(CAR_STATE_SPINNER)
                            viewModel.nextEnabled.value = false
                        }
                        // Choosing another make while in step 3 drops the chosen model and
                        // disables next, then re-enters step 3 so the model list is rebuilt for
                        // the new make.
                        CAR_STATE_MODEL -> {
                            if (position > 0) {
                                viewModel.nextEnabled.value = false
                                selectedModel = null
                                viewModel.setSelectedModel(null)
                                selectedMake = makesByName[selectedMakeName]
                                viewModel.selectedMake = selectedMake
                                viewModel.makeSelector?.let { selector ->
                                    selector.selectedText = selectedMake?.displayName
                                    selector.notifyDataSetChanged()
                                }
                                setStep(CAR_STATE_MODEL)
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    AppLogger.log("Nothing selected")
                }
            })
        }
        // Same pattern as the make adapter; setStep(CAR_STATE_MODEL) replaces its itemMap with
        // each rebuilt model list.
        viewModel.modelSelector = CarSelectSpinnerAdapter(view.context, modelItems).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }
        vehicleSpinnerModel.run {
            visibility = View.VISIBLE
            setAdapter(viewModel.modelSelector)
            setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    when (step) {
                        // Model picks count only in steps 3 and 4, and only once a make is set;
                        // otherwise the selection is ignored.
                        CAR_STATE_MODEL, CAR_STATE_SHOW_SELECTION -> {
                            if (position > 0) {
                                selectedMake?.let {
                                    val selectedModelName =
                                        vehicleSpinnerModel.adapter.getItem(position)
                                    // Looks up the model by the value the adapter returns for this
                                    // position, which is a key taken from the make's models map.
                                    selectedModel = it.models[selectedModelName]
                                    viewModel.setSelectedModel(selectedModel)
                                    viewModel.nextEnabled.value = true
                                }
                            }
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    AppLogger.log("Nothing selected")
                }
            })
        }
    }

    companion object {
        // Steps of the car selection, starting at 1
        const val CAR_STATE_JUST_SHOW_TEXT = 1
        const val CAR_STATE_SPINNER = 2
        const val CAR_STATE_MODEL = 3
        const val CAR_STATE_SHOW_SELECTION = 4

        /**
         * Initial value of `step`, so a new fragment starts by only showing text.
         */
        const val DEFAULT_STEP = CAR_STATE_JUST_SHOW_TEXT
    }
}
