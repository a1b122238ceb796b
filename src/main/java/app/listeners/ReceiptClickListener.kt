package app.listeners

import android.view.View
import app.databinding.InstallationItemBinding
import app.power.PowerForecastViewModel

/**
 * Click dispatcher shared by several screens; the case number picks the action for the target.
 * 5: PowerForecastViewModel, next period; 6: InstallationItemBinding, a click on a section of an
 * installation row counts as a click on the row.
 */
class ReceiptClickListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            5 -> (target as PowerForecastViewModel).selectNext()
            6 -> (target as InstallationItemBinding).root.performClick()
        }
    }
}
