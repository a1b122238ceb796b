/*
 * Base state shared by widgets: listener, width, state and padding.
 */
package widget

import component.Padding
import component.WidgetListener
import component.WidgetState

public abstract class WidgetBase {

    var listener: WidgetListener? = null
    var width: Float = 0f
    var state: WidgetState = WidgetState()
    var padding: Padding = Padding()

    /**
     * Half the horizontal padding sum: start 8, end 4 gives 6.
     */
    fun getCenterOffset(): Float {
        return (padding.start + padding.end) / 2
    }
}
