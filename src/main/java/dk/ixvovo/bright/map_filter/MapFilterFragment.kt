/*
 * Shows the map filter dialog bound to MapFilterViewModel. Back presses go to the view model,
 * whose navigation state the fragment observes, while a result list from state6 shows or hides the
 * first roaming row. Each resume recomputes the title as the number of Danish roaming operators
 * that are not in the user's roaming filter. The Europe row sets the view model's step, and the
 * roaming overlay is shown in a coroutine tied to the view's lifecycle.
 */
package dk.ixvovo.bright.map_filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.databinding.ArrowRowBinding
import app.mapfilter.MapFilterStep
import androidx.lifecycle.lifecycleScope
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import app.databinding.ChargeDetailsBinding as MapFilterScreenBinding
import androidx.lifecycle.k_2
import app.mapfilter.showRoamingOverlay
import app.location.MapRepository
import kotlinx.coroutines.launch
import app.mapfilter.MapFilterViewModel
import org.koin.android.ext.android.inject
import util.LocaleUtils

class MapFilterFragment : BaseDialogFragment<MapFilterViewModel>() {

    override val viewModelClass: Class<MapFilterViewModel>
        get() = MapFilterViewModel::class.java

    override fun getTheme(): Int = R.style.DialogFadeInTheme

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        LocaleUtils.trackScreen(this)
        with(viewModel) {
            val settings = userSettings.roamingFilterOperators
            // Ids of the Danish roaming operators; the title counts those not filtered out
            val roamingOperatorsDK =
                mapRepository.connectorFilter.value.find {
                    it.countryCode == "DK"
                }?.operators?.map { it.id } ?: emptyList()
            // Example: five DK operators, two of which are in the settings list, give 3 of 5, and
            // ids in the settings from other countries do not lower the count.
            titleText.set(
                String.format(
                    appContext.getString(R.string.roaming_filter_settings_x_of_y_networks),
                    roamingOperatorsDK.size - settings.count { roamingOperatorsDK.contains(it) },
                    roamingOperatorsDK.size
                )
            )
        }
    }

    /**
     * Resolved from Koin on first access.
     */
    private val mapRepository: MapRepository by inject()

    /**
     * Assigned from the binding in onCreateView and null until then.
     */
    internal var scrollView: NestedScrollView? = null

    /**
     * Filled in onCreateView with the tenth row at index 0 and the footer label at index 1, an
     * order the state6 observer depends on.
     */
    internal var roamingViews: List<View> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // BACK dismisses, the roaming steps open the region's operator list.
        viewModel.navigationState.observe(this, k_2(this, 11))

        // Hides the roaming view at the default index when its result is set
        viewModel.state6.observe(this) { state ->
            state.onSuccess { results ->
                results.forEachIndexed { index, result ->
                    with(roamingViews) {
                        // Only the entry at index 0 is acted on, so results [true, false] hide the
                        // tenth row and leave the footer label as it is.
                        if (index == defaultIndex) {
                            this[index].visibility = if (result) View.GONE else View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The custom dialog sends back presses to handleBack instead of dismissing, so leaving goes
     * through the navigation state observed in onCreate.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), R.style.DialogFadeInTheme) {
            override fun onBackPressed() {
                viewModel.handleBack()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MapFilterScreenBinding
            .inflate(inflater, container, false)
            .also {
                it.setViewModel(viewModel)
                roamingViews = listOf(
                    it.tenthRow.root,
                    it.footerLabel
                )
                scrollView = it.scrollView
                // The Europe row opens the European operators as the Denmark row above it opens the Danish ones.
                ArrowRowBinding(null, it.root.findViewById(R.id.filter_country_row_europe)).apply {
                    setDescription(getString(R.string.roaming_filter_settings_europe))
                    root.setOnClickListener { viewModel.currentStep.value = MapFilterStep.ROAMING_EUROPE }
                }
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched in the view lifecycle scope, so the overlay call is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            showRoamingOverlay()
        }
    }

    companion object {
        private const val defaultIndex = 0
    }
}
