/*
 * Sorts plug options by rank: Type 2 first, then CHAdeMO, then CCS, then all others. Hidden
 * options always rank last, whatever their type.
 */
package app.garage

import android.view.View
import dk.ixvovo.app.R
import app.carselect.PlugOption
import java.util.Comparator

class PlugTypeComparator<T> : Comparator<PlugOption>{

    override fun compare(o1: PlugOption, o2: PlugOption): Int {
        // A GONE option ranks 4, even if it is Type 2. So a visible CCS option (3) sorts before a
        // hidden Type 2 option (4). Options with equal ranks compare as 0.
        val v1 = if (o1.visibility == View.GONE) 4 else when (o1.titleRes) {
            R.string.plug_type2 -> 1
            R.string.plug_chademo -> 2
            R.string.plug_ccs -> 3
            else -> 4
        }
        val v2 = if (o2.visibility == View.GONE) 4 else when (o2.titleRes) {
            R.string.plug_type2 -> 1
            R.string.plug_chademo -> 2
            R.string.plug_ccs -> 3
            else -> 4
        }

        return compareValues(v1, v2)
    }

}
