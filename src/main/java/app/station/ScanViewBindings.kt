/*
 * Static helpers, called from data-binding layouts through @JvmStatic, that animate the keypad,
 * text views and charging panels, set images and payment icons, style buttons, size text and show
 * a custom charging snackbar. The functions share no state. Each works only on the views passed in
 * or found under the given root. The animations read measured sizes, so several of them wait for a
 * layout pass before starting, or else compute offsets from the current widths and heights.
 */
package app.station

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import app.analytics.isAnimationEnabled
import app.charging2.ChargingViewModel
import app.databinding.LottieLoadingBinding
import coil.load
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import app.binding.ImageBinder

object ScanViewBindings {
    @JvmStatic
    fun animateKeypad(keypad: FrameLayout, show: Boolean?) {
        // A null binding value is treated as hidden.
        val show = show ?: false
        // Wait for the next layout pass before animating
        if (!ViewCompat.isLaidOut(keypad) || keypad.isLayoutRequested) keypad.apply {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it fire once; otherwise every later layout
                    // change would replay the animation.
                    removeOnLayoutChangeListener(this)
                    animate().translationY(if (show) 0F else measuredHeight.toFloat())
                        .setDuration(
                            300
                        ).start()
                }
            })
        } else keypad.animate().translationY(if (show) 0F else keypad.measuredHeight.toFloat())
            .setDuration(
                300
            ).start()
    }

    @JvmStatic
    fun animateTextView(view: TextView, show: Boolean?) {
        val show = show ?: false
        // Use addOnLayoutChangeListener to wait for layout
        if (!ViewCompat.isLaidOut(view) || view.isLayoutRequested) view.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                v.removeOnLayoutChangeListener(this)
                // Hiding shifts the view up by R.dimen.unit and fades it to 0 but leaves its
                // visibility unchanged; showing returns it to offset 0 and alpha 1.
                view.animate().translationY(if (show) 0f else -view.resources.getDimension(R.dimen.unit))
                    .alpha(if (show) 1f else 0f)
                    .withStartAction {
                        // Set at start so a previously invisible view can be seen fading in.
                        if (show) view.visibility = View.VISIBLE
                    }.setDuration(300).start()
            }
        })
        else view.animate().translationY(if (show) 0f else -view.resources.getDimension(R.dimen.unit))
            .alpha(if (show) 1f else 0f)
            .withStartAction {
                if (show) view.visibility = View.VISIBLE
            }.setDuration(300).start()
    }

    @JvmStatic
    fun setImageIfNonZero(imageView: ImageView, resId: Int) {
        // Zero means no resource, so the current drawable is kept.
        if (resId != 0) imageView.setImageResource(resId)
    }

    @JvmStatic
    fun animateVisibility(
        view: View,
        show: Boolean?,
        delayIn: Int?,
        delayOut: Int?,
        durationIn: Int?,
        durationOut: Int?
    ) {
        // Anything but true hides. Missing delays default to 0 ms and missing durations to 300 ms.
        if (show == true) view.apply {
            visibility = View.VISIBLE
            animate().alpha(1f).setStartDelay((delayIn ?: 0).toLong())
                .setDuration((durationIn ?: 300).toLong()).start()
        } else view.apply {
            animate().alpha(0f).setStartDelay((delayOut ?: 0).toLong())
                .setDuration((durationOut ?: 300).toLong()).withEndAction {
                    // ViewPropertyAnimator runs the end action only when the animation ends
                    // normally, so a show that cancels a running hide leaves the view VISIBLE.
                    visibility = View.INVISIBLE
                }.start()
        }
    }

    @JvmStatic
    fun setButtonStyle(button: Button, green: Boolean) {
        // Passing the theme lets the color state list resolve theme attributes. The text color is
        // resolved to a single int, while the background gets the whole state list.
        val backgroundTint =
            button.resources.getColorStateList(
                if (green) R.color.colorGreen else R.color.colorGreyLight,
                button.context.theme
            )
        val textColor = if (green) R.color.white else R.color.colorAccent
        button.setBackgroundTintList(backgroundTint)
        button.setTextColor(button.context.getColor(textColor))
    }

    @JvmStatic
    fun setStationText(view: TextView, text: String, stationNumber: String) {
        // Turns each "%@" into "%s" before formatting, so "Station %@" with "12" gives "Station
        // 12". Any other % in text is still read as a format specifier.
        val updatedText = String.format(text.replace("%@", "%s"), stationNumber)
        view.text = updatedText
    }

    @JvmStatic
    fun bindPaymentIcon(
        imageView: ImageView,
        enabled: Boolean,
        backgroundUrl: String?,
        cardNumber: String?,
        cardType: PaymentOptionType?,
        imageCardBinder: ImageBinder?,
        paymentMethod: Int
    ) {
        // Branches are tested in order and the first match wins. For example, paymentMethod 2 with
        // a blank card number falls through to GONE, and paymentMethod 1 with enabled false does
        // too.
        when {
            paymentMethod == 1 && enabled -> {
                imageView.visibility = View.VISIBLE
                // Coil shows the same drawable while loading, on error and when backgroundUrl is
                // null.
                imageView.load(backgroundUrl) {
                    placeholder(R.drawable.fallback_model)
                    error(R.drawable.fallback_model)
                    fallback(R.drawable.fallback_model)
                }
            }

            paymentMethod == 2 && cardNumber.isNullOrBlank().not() -> {
                imageView.visibility = View.VISIBLE
                // With a null binder the view is made visible but keeps whatever drawable it had.
                imageCardBinder?.bind(
                    cardNumber,
                    imageView, R.drawable.ic_card,
                    R.drawable.ic_cover_credit_card
                )
            }

            paymentMethod == 3 -> {
                imageView.visibility = View.VISIBLE
                imageView.setImageResource(
                    when (cardType) {
                        // Any other or null cardType passes 0 to setImageResource.
                        PaymentOptionType.CREDIT_CARD -> R.drawable.ic_payment_method_credit_card
                        PaymentOptionType.GOOGLE_PAY -> R.drawable.ic_payment_method_google_pay
                        else -> 0
                    }
                )
            }

            else -> imageView.visibility = View.GONE
        }
    }

    @JvmStatic
    fun setScaledText(textView: TextView, text: String?) {
        // Null becomes an empty string, which takes the larger size. "12345" also takes the larger
        // size, and "123456" drops to R.dimen.input.
        val safeText: String = text ?: ""
        textView.setText(safeText)
        // getDimension returns pixels, so the size is given in PX to avoid scaling it a second
        // time as sp.
        textView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX, when {
                safeText.length > 5 -> textView.resources.getDimension(R.dimen.input)
                else -> textView.resources.getDimension(R.dimen.large_header)
            }
        )
    }

    @JvmStatic
    fun showChargingSnackbar(view: ViewGroup, @StringRes duration: Int, @IdRes anchor: Int?) {
        // Although named duration, this is a string resource id, per its annotation, and becomes
        // chargingLabel below. A non-positive id shows nothing.
        if (duration <= 0) return

        // Inflate the custom view using DataBindingUtil
        val layoutInflater = LayoutInflater.from(view.context)
        // Inflated without attaching; the parent is used only for layout params, and the root is
        // added to the snackbar's own view below.
        val custom: LottieLoadingBinding = DataBindingUtil.inflate(
            layoutInflater, R.layout.charging_snackbar, view, false, null
        )

        // Create and show the Snackbar
        (Snackbar.make(
            view, "",
            Snackbar.LENGTH_SHORT
        ).apply {
            // Replace the Snackbar's content with the custom layout
            (this.view as ViewGroup).removeAllViews()
            (this.view as ViewGroup).setPadding(0, 0, 0, 0)

            (this.view as ViewGroup).addView(custom.root)
            // The id is looked up inside view. If it is missing or null, the snackbar keeps its
            // default position.
            val anchor = anchor?.let { view.findViewById<View>(it) }
            if (anchor != null) {
                anchorView = anchor
            }

            // A new ChargingViewModel set up as an alert, with a red color, the alert icon and
            // isVisible false, drives the custom layout.
            val bindingVM = ChargingViewModel().apply {
                chargingLabel.set(duration)
                isVisible.set(false)
                chargingLevel.set(R.drawable.ic_alert_icon)
                chargingColor.set(R.color.colorRed)
            }
            // This overrides the LENGTH_SHORT passed to make, so the bar stays for LENGTH_LONG.
            this.duration = BaseTransientBottomBar.LENGTH_LONG
            custom.setLoading(bindingVM)
            if (!isShown) show()
        })
    }

    @JvmStatic
    fun animateChargingPanels(root: View, show: Boolean) {
        // Assigning findViewById to non-null locals throws if root lacks any of these ids, so the
        // layout must contain all of them.
        val headerContainer: View = root.findViewById(R.id.lottie_view)
        val keypadContainer: View = root.findViewById(R.id.numeric_keypad_container)
        val whiteBackground: View = root.findViewById(R.id.input_bg_filler)

        // Height of the header animation for its 750x815 aspect ratio
        val fullHeight = headerContainer.width / 750f * 815
        val input: View = root.findViewById(R.id.input_text)
        // The space above the keypad, for example 1600 − 600 = 1000 px.
        val mid = (root.height - keypadContainer.height).toFloat()

        // Vertical offset of the input text while it is shown over the header
        val textHide = if (mid / root.width > fullHeight / headerContainer.width) {
            -(mid - 0.844f * mid - input.height / 2)
        } else {
            -(fullHeight - 0.844f * fullHeight - (fullHeight - mid) / 2.0f - input.height / 2)
        }

        // Sets the start point: showing moves from textHide to 0, and hiding from 0 to textHide,
        // because the one-value animators below start from the current translation.
        input.translationY = if (show) textHide else 0f

        val textAlpha1 = if (show) 0f else 1f
        val textAlpha2 = if (show) 1f else 0f
        // Only a show scales the input up from 0.35; a hide animates scale 1 to 1, which leaves it
        // unchanged.
        val scale1 = if (show) 0.35f else 1f

        // The white filler grows horizontally from 0 to 1 on show and shrinks from 1 to 0 on hide.
        val whiteScale1 = if (show) 0f else 1f
        if (isAnimationEnabled(root.context)) {
            // Create ObjectAnimators
            val animTranslation = ObjectAnimator.ofFloat(
                input, "translationY", if (show) 0f else textHide
            )
            val animAlpha = ObjectAnimator.ofFloat(
                input, "alpha", textAlpha1, textAlpha2
            )
            val animScaleY = ObjectAnimator.ofFloat(
                input, "scaleY", scale1, 1f
            )
            val animScaleX = ObjectAnimator.ofFloat(
                input, "scaleX", scale1, 1f
            )
            val animWhiteScaleX = ObjectAnimator.ofFloat(
                whiteBackground, "scaleX", whiteScale1, if (show) 1f else 0f
            )

            // Play all animations together
            val animatorSet = AnimatorSet().apply {
                playTogether(animTranslation, animScaleX, animScaleY, animWhiteScaleX, animAlpha)
                // The five animators share this 500 ms duration.
                duration = 500
            }

            // Made visible for both directions so the fade-out can be seen; a hide turns it
            // INVISIBLE only once the set ends.
            input.visibility = View.VISIBLE
            animatorSet.start()
            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    if (!show) {
                        input.visibility = View.INVISIBLE
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        } else {
            // No animation, just set the final state
            input.alpha = textAlpha2
            input.visibility = if (show) View.VISIBLE else View.INVISIBLE
            input.translationY = if (show) 0f else textHide
            whiteBackground.scaleX = if (show) 1f else 0f
        }
    }
}
