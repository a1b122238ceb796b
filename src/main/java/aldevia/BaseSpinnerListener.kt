/*
 * Empty base for spinner selection listeners; subclasses override onItemSelected, while
 * onNothingSelected is final and ignored.
 */
package aldevia

import android.view.View
import android.widget.AdapterView

open class BaseSpinnerListener : AdapterView.OnItemSelectedListener {
    final override fun onNothingSelected(parent: AdapterView<*>?) {
        // do nothing
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, index: Int, id: Long) {
        // do nothing
    }
}
