@file:JvmName("Keyboard")

package app.forms

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

private val View.inputMethodManager: InputMethodManager?
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?

/** Closes the soft keyboard that this view's window shows. */
fun View.hideKeyboard() {
    inputMethodManager?.hideSoftInputFromWindow(windowToken, 0)
}

/** Opens the soft keyboard for this view, which should already have focus. */
fun View.showKeyboard() {
    inputMethodManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * Focuses the view and opens the keyboard for it. A view not yet attached to a window waits until
 * it is, because the keyboard can only be shown for a view in a focused window.
 */
fun View.focusAndShowKeyboard() {
    requestFocus()
    if (isAttachedToWindow) {
        post { showKeyboard() }
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.post { v.showKeyboard() }
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/** Closes the keyboard of the fragment's view, or of the focused view of its activity. */
fun Fragment.hideKeyboard() {
    (view ?: activity?.currentFocus)?.hideKeyboard()
}
