package app.power

import android.view.View
import dk.ixvovo.bright.power.PowerForecastFragment

/** Once the forecast's settings panel is laid out, its height is what the content moves by to show it. */
class SettingsLayoutListener(
    private val fragment: PowerForecastFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        view.removeOnLayoutChangeListener(this)
        fragment.viewModel.restoreValue = view.measuredHeight.toFloat()
    }
}
