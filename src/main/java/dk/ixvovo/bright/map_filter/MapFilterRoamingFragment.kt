/*
 * Shows the operator switches of one roaming region in a dialog that slides in from right to left.
 * The region comes from the navigation arguments, and onCreateView stores it in
 * RoamingFilterViewModel. It then fills in the header, the enabled flag and the adapter's sorted
 * countries, and lastly asks the view model for its summary. The fragment registers itself as the
 * view model's Closer so the view model can dismiss it.
 */
package dk.ixvovo.bright.map_filter

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import app.databinding.SwitchListBinding as MapFilterRoamingScreenBinding
import dk.ixvovo.bright.map_filter.model.RoamingCountry
import dk.ixvovo.bright.map_filter.model.RoamingRegion
import app.mapfilter.MapFilterRoamingFragmentArgs
import app.mapfilter.RoamingFilterViewModel
import util.LocaleUtils

class MapFilterRoamingFragment : BaseDialogFragment<RoamingFilterViewModel>(), RoamingFilterViewModel.Closer {

    override val viewModelClass: Class<RoamingFilterViewModel>
        get() = RoamingFilterViewModel::class.java

    override fun getTheme(): Int = R.style.DialogFromRightToLeftTheme

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        LocaleUtils.trackScreen(this)
    }
    /**
     * Read lazily from the fragment arguments on first use in onCreateView.
     */
    private val navArgs: MapFilterRoamingFragmentArgs by navArgs()

    override fun close() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        object : Dialog(requireContext(), R.style.DialogFromRightToLeftTheme) {
            // Back dismisses this dialog directly rather than going through the view model.
            override fun onBackPressed() {
                this@MapFilterRoamingFragment.dismiss()
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MapFilterRoamingScreenBinding
            .inflate(inflater, container, false)
            .also {
                it.setViewModel(viewModel)

                // Lets the view model call close, which dismisses this dialog.
                viewModel.closeListener = this

                with(viewModel) {
                    region = navArgs.region

                    with(operatorAdapter) {
                        // True for EUROPE and false for DENMARK, and the adapter is redrawn so its
                        // rows use the new value.
                        showOnlyDenmark = region != RoamingRegion.DENMARK
                        notifyDataSetChanged()
                    }

                    // Both when blocks are expressions without an else, so a new RoamingRegion
                    // value will not compile until it is handled here.
                    headerText.set(
                        when (region) {
                            RoamingRegion.DENMARK ->
                                context.getString(R.string.roaming_filter_settings_denmark)
                            RoamingRegion.EUROPE ->
                                context.getString(R.string.roaming_filter_settings_europe)
                        }
                    )

                    enabled.set(
                        when (region) {
                            RoamingRegion.DENMARK -> settings.roamingFilterDenmarkEnabled
                            RoamingRegion.EUROPE -> settings.roamingFilterEuropeEnabled
                        }
                    )

                    val countries: List<RoamingCountry> = this@with.viewModel.connectorFilter.value
                    val filteredCountries = if (region == RoamingRegion.DENMARK) {
                        // Denmark
                        countries.filter {
                            it.countryCode == "DK"
                        }
                    } else {
                        // Europe, no Denmark
                        countries.filter {
                            it.countryCode != "DK"
                        }
                    }
                    with(operatorAdapter) {
                        // Sorted by country code, with ties broken by operator count and null
                        // counts first, e.g. DE(null), DE(1), DE(4), SE(3).
                        dataSet = filteredCountries.sortedWith(
                            compareBy<RoamingCountry> { country -> country.countryCode }
                                .then(compareBy<RoamingCountry> { country -> country.operators?.size })
                        )
                        notifyDataSetChanged()
                    }
                    // Called after the region, the enabled flag and the data set have all been
                    // set.
                    updateSummary()
                }

                // The list's own size does not depend on its content, so adapter changes do not
                // trigger a relayout of the RecyclerView itself.
                it.listView.setHasFixedSize(true)
                it.listView.adapter = viewModel.operatorAdapter

            }.root
    }

}
