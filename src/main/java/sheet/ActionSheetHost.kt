package sheet

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener

/** Window-insets handling for the app's sheets and screens. */
class ActionSheetHost {

    /** Applies [onApplyListener] to a view whenever the window insets change. */
    class Builder {
        @JvmField var onApplyListener: OnApplyInsetsListener? = null

        fun apply(view: View) {
            val builder = Insetter.builder()
            onApplyListener?.let { builder.setOnApplyInsetsListener(it) }
            builder.applyToView(view)
        }
    }

    /** Puts a view's insets handling back to [callback] (none when null) and asks for the insets again. */
    class ViewState {
        var callback: OnApplyWindowInsetsListener? = null

        fun reset(view: View) {
            ViewCompat.setOnApplyWindowInsetsListener(view, callback)
            ViewCompat.requestApplyInsets(view)
        }
    }
}
