/*
 * Maps a make spinner choice to the view model: position 0 clears the make and the model flag, and
 * any other position looks up the make by key and selects it, doing nothing for an unknown key.
 */
package aldevia

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner

class MakeSelectedListener(private val spinner: Spinner,
                           private val viewModel: AldeViaViewModel
) : BaseSpinnerListener() {


    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val labelString = spinner.adapter.getItem(position) as String

        if(position > 0){
            val make  = viewModel.makesByName[labelString]

            make?.let { _ ->
                viewModel.selectMake(make)
            }

        } else {
            viewModel.hasModelSelected.set(false)
            viewModel.selectMake(null)
        }

    }
}
