/*
 * Maps a model spinner choice to the view model: position 0 clears the model, and any other
 * position looks up the model by key in the selected make and sets hasModelSelected, but only when
 * a make is chosen.
 */
package aldevia

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

class ModelSelectedListener(private val spinner: Spinner,
                            private val viewModel: AldeViaViewModel
) : BaseSpinnerListener() {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val labelString = spinner.adapter.getItem(position) as String

        if (position > 0) {
            val make = viewModel.selectedMake
            if (make != null) {
                viewModel.selectModel(make.models[labelString])
                viewModel.hasModelSelected.set(true)
            }
        } else {
            viewModel.hasModelSelected.set(false)
            viewModel.selectModel(null)
        }

    }
}
