@file:JvmName("ViewUtilsKt")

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
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import androidx.core.view.ViewCompat as d0_2
import androidx.core.view.WindowInsetsCompat
import androidx.core.content.res.ResourcesCompat as f

/**
 * Sets the margin now, then on each inset callback recomputes it from bottomMargin, so repeated
 * callbacks never stack.
 */
fun View.applyBottomMargin(bottomMargin: Float) {
    updateMargins(bottom = bottomMargin.toInt())
    Insetter.builder().apply {
        setOnApplyInsetsListener(object : OnApplyInsetsListener {
            override fun onApplyInsets(thisView: View, insets: WindowInsetsCompat, state: ViewState) {
                // The float is truncated: 12.7 becomes 12.
                thisView.updateMargins(bottom = insets.getInsets(7).bottom + bottomMargin.toInt())

                thisView.resetViewState()
            }
        })
    }.applyToView(this)
}

/**
 * The given padding applies at once and is replaced only when the inset exceeds bottomPadding.
 */
fun ConstraintLayout.applyBottomPadding(bottomPadding: Float) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding.toInt())
    Insetter.builder().apply {
        setOnApplyInsetsListener(BottomInsetPaddingApplier(this@applyBottomPadding, bottomPadding))
    }.applyToView(this)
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
            logging.AppLogger.d("Trying to set invalid resourceId $resId", e)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(Resources.NotFoundException("Trying to set invalid resourceId $resId"))
        }
    }
}

fun ImageView.setImageResourceSafe(resId: Int) {
    if (resId != 0 && resId != -1) {
        try {
            setImageResource(resId)
        } catch (e: Resources.NotFoundException) {
            logging.AppLogger.d("Trying to set invalid resourceId $resId", e)
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(Resources.NotFoundException("Trying to set invalid resourceId $resId"))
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
        setTextColor(androidx.core.content.ContextCompat.getColor(this.context, colorRes))
    }
}

fun setTextFont(textView: TextView, fontRes: Int) {
    // A null font leaves the text unchanged.
    val fontType = f.getFont(textView.context, fontRes.fontForWeight())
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

/** Plays the Lottie animation while [playing] holds (without restarting a running one) and stops it otherwise. */
fun com.airbnb.lottie.LottieAnimationView.setPlaying(playing: Boolean) {
    if (!playing) cancelAnimation() else if (!isAnimating) playAnimation()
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
    if (d0_2.isLaidOut(this) && !isLayoutRequested) {
        // Height 100 with 10 padding at top and bottom gives translationY -40.
        translationY = -(height - paddingTop - paddingBottom) / 2f
    } else {
        addOnLayoutChangeListener(CenterVerticalOnLayoutListener(this))
    }
}

/** Weight index used by the bindings: 1 regular, 2 bold, 3 demibold. */
private fun Int.fontForWeight(): Int = when (this) {
    2 -> dk.ixvovo.app.R.font.no5_bold
    3 -> dk.ixvovo.app.R.font.no5_demibold
    else -> dk.ixvovo.app.R.font.no5_regular
}

/** Sets the label font by weight index (1 regular, 2 bold, 3 demibold); see [setTextFont]. */
fun setTextStyle(textView: TextView, style: Int) {
    setTextFont(textView, style)
}

/** Fades the view in or out; it ends GONE when hidden. Without animations it switches at once. */
fun View.setVisibleWithAnimation(visible: Boolean) {
    animate().cancel()
    if (!app.analytics.isAnimationEnabled(context)) {
        alpha = 1f
        setVisibleOrGone(visible)
        return
    }
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(200L).withEndAction(null)
    } else if (visibility == View.VISIBLE) {
        animate().alpha(0f).setDuration(200L).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    }
}

/** Shows the image when resId names a drawable; 0 or -1 hides the view instead. */
fun ImageView.bindImageSrcOrVisible(resId: Int) {
    if (resId != 0 && resId != -1) {
        setImageResourceSafe(resId)
        visibility = View.VISIBLE
    } else {
        setImageDrawable(null)
        visibility = View.GONE
    }
}

/** Raises the view by the given elevation in pixels (the bindings pass the 8dp unit). */
fun View.applyDimension(dimension: Float) {
    androidx.core.view.ViewCompat.setElevation(this, dimension)
}

fun View.applyElevation(elevation: Float) {
    androidx.core.view.ViewCompat.setElevation(this, elevation)
}

/** Rounds the view's corners by clipping it to a rounded-rectangle outline of the given radius. */
fun View.setCornerRadius(radius: Float) {
    outlineProvider = object : android.view.ViewOutlineProvider() {
        override fun getOutline(view: View, outline: android.graphics.Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    clipToOutline = true
}

/** Sets the layout height in pixels; does nothing while the view has no layout params. */
fun View.setHeight(height: Int) {
    val params = layoutParams ?: return
    if (params.height != height) {
        params.height = height
        layoutParams = params
    }
}

/** Changes only the bottom margin; the other margins stay. */
fun View.setBottomMargin(bottom: Int) {
    updateMargins(bottom = bottom)
}

fun setEnabled(view: View, enabled: Boolean) {
    view.isEnabled = enabled
}

/** Enables or disables the view and dims it to half opacity while disabled. */
fun View.setEnabledAppearance(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** Tints the image with a resolved colour. */
fun ImageView.setTint(@androidx.annotation.ColorInt color: Int) {
    androidx.core.widget.ImageViewCompat.setImageTintList(this, android.content.res.ColorStateList.valueOf(color))
}

/** Tints the view's background with a resolved colour. */
fun View.setBackgroundTint(@androidx.annotation.ColorInt color: Int) {
    androidx.core.view.ViewCompat.setBackgroundTintList(this, android.content.res.ColorStateList.valueOf(color))
}

/** Tints the text view's compound drawables with a resolved colour; mode null keeps the default. */
fun TextView.setTintColor(@androidx.annotation.ColorInt color: Int, mode: android.graphics.PorterDuff.Mode?) {
    androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(this, android.content.res.ColorStateList.valueOf(color))
    if (mode != null) androidx.core.widget.TextViewCompat.setCompoundDrawableTintMode(this, mode)
}

/**
 * Makes the tab strip hold exactly tabCount (empty) tabs, as the page indicators and car/charger
 * switchers need, and selects the tab at index; an index outside the tabs leaves the selection.
 */
fun com.google.android.material.tabs.TabLayout.setupTabs(tabCount: Int, index: Int) {
    while (this.tabCount > tabCount.coerceAtLeast(0)) removeTabAt(this.tabCount - 1)
    while (this.tabCount < tabCount) addTab(newTab(), false)
    if (index in 0 until this.tabCount && selectedTabPosition != index) getTabAt(index)?.select()
}
