package app.listeners

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.power.PowerForecastViewModel
import dk.ixvovo.bright.authentication.AuthFragment
import kotlinx.coroutines.launch

/**
 * Click dispatcher shared by several screens; the case number picks the action for the target.
 * 1: AuthFragment welcome view, skips the welcome and goes to the map; 4: PowerForecastViewModel,
 * previous period.
 */
class StopClickListener(private val target: Any, private val case: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (case) {
            1 -> {
                val fragment = target as AuthFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch(block = AuthFragment.NavigateToMap(fragment, null))
            }
            4 -> (target as PowerForecastViewModel).selectPrevious()
        }
    }
}
