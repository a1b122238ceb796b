package app.core2

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.resetViewState
import app.analytics.updateMargins
import dh.b_2
import dh.e_2
import dh.h_2
import i4.d0_2
import i4.y0_2
import y3.f

/**
 * Sets the margin now, then on each inset callback recomputes it from bottomMargin, so repeated
 * callbacks never stack.
 */
fun View.applyBottomMargin(bottomMargin: Float) {
    updateMargins(bottom = bottomMargin.toInt())
    b_2.a_2().apply {
        a = object : e_2 {
            override fun a(thisView: View, insets: y0_2, state: h_2) {
                // The float is truncated: 12.7 becomes 12.
                thisView.updateMargins(bottom = insets.a(7).d + bottomMargin.toInt())

                thisView.resetViewState()
            }
        }
    }.a(this)
}

/**
 * The given padding applies at once and is replaced only when the inset exceeds bottomPadding.
 */
fun ConstraintLayout.applyBottomPadding(bottomPadding: Float) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding.toInt())
    b_2.a_2().apply {
        a = BottomInsetPaddingApplier(this@applyBottomPadding, bottomPadding)
    }.a(this)
}

fun View.applyStatusBarPadding(statusBarPadding: Boolean) {
    if (statusBarPadding) {
        @SuppressLint("InternalInsetResource", "DiscouragedApi")
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        setPadding(paddingLeft, paddingTop + resources.getDimension(id).toInt(), paddingRight, paddingBottom)
    }
}

fun ConstraintLayout.setBackgroundResourceSafe(resId: Int) {
    // 0 and -1 are treated as no resource and ignored.
    if (resId != 0 && resId != -1) {
        try {
            setBackgroundResource(resId)
        } catch (e: Resources.NotFoundException) {
            ro.a_2.a.d("Trying to set invalid resourceId $resId", e)
            td.e_2.a().b(Resources.NotFoundException("Trying to set invalid resourceId $resId"))
        }
    }
}

fun ImageView.setImageResourceSafe(resId: Int) {
    if (resId != 0 && resId != -1) {
        try {
            setImageResource(resId)
        } catch (e: Resources.NotFoundException) {
            ro.a_2.a.d("Trying to set invalid resourceId $resId", e)
            td.e_2.a().b(Resources.NotFoundException("Trying to set invalid resourceId $resId"))
        }
    }
}

fun TextView.setTextResource(@StringRes resId: Int) {
    // Same 0 and -1 rule as the other setters, but with no NotFoundException handling.
    if (resId != 0 && resId != -1) {
        setText(resId)
    }
}

fun TextView.setTextColorResource(@ColorRes colorRes: Int) {
    if (colorRes != 0 && colorRes != -1) {
        setTextColor(w3.a_2.c_2.a(this.context, colorRes))
    }
}

fun setTextFont(textView: TextView, fontRes: Int) {
    // A null font leaves the text unchanged.
    val fontType = f.a(textView.context, fontRes.fontForWeight())
    if (fontType != null) {
        val spannable = SpannableString.valueOf(textView.text)
        val lenght = textView.text.length
        // The span covers only the current text; text set later is not styled by it.
        spannable.setSpan(TypefaceSpan(fontType), 0, lenght, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        textView.text = spannable
    }
}

fun View.setVisibleOrGone(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    this.visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

// Hides the button text while loading and restores it afterwards
fun Button.setButtonLoading(loading: Boolean) {
    if (loading) {
        // Keep the current width as the minimum width
        minWidth = this.measuredWidth

        // Save the initial button text
        tag = text

        // The original text is kept in tag, replacing any other tag. Restoring does nothing unless
        // tag holds a CharSequence.
        text = ""
    } else {
        (tag as? CharSequence)?.let { text = it }
    }
}

fun TextSwitcher.alignVerticalCenter() {
    // Shift now if already laid out, otherwise after the next layout
    if (d0_2.g_2.c(this) && !isLayoutRequested) {
        // Height 100 with 10 padding at top and bottom gives translationY -40.
        translationY = -(height - paddingTop - paddingBottom) / 2f
    } else {
        addOnLayoutChangeListener(CenterVerticalOnLayoutListener(this))
    }
}
