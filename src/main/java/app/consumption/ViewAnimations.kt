/*
 * Extension functions that animate consumption views: colour fades, Lottie reveal and slide, image
 * slides, a fade-and-scale for a ViewPager2 and pivot alignment, plus small RecyclerView and
 * TabLayout helpers. Five functions check isLaidOut and isLayoutRequested. If layout is pending,
 * they attach a layout listener that does the work later; otherwise they animate at once. Slides
 * take their duration from the consumption_header_animation_duration resource, while colour fades
 * and animateFadeScale default to 300 ms.
 */
@file:JvmName("ViewAnimations")

package app.consumption

import extensions.onAnimation
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth.observers.AuthAnimatorListener
import app.auth.observers.ViewAnimatorListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit

/**
 * Fades the background tint from its current default colour to color over 300 ms. With no tint
 * list the start equals the target, so nothing visibly changes. Each frame goes to
 * ViewAnimatorListener, which is given the view and 2.
 */
fun View.animateBackgroundTint(@ColorInt color: Int) {
    ValueAnimator.ofArgb(
        *IntArray(2).apply {
            this[0] = backgroundTintList?.defaultColor ?: color
            this[1] = color
        }
    ).apply {
        duration = 300L
        addUpdateListener(
            ViewAnimatorListener(
                this@animateBackgroundTint,
                2,
            )
        )
    }.start()
}

/**
 * Starts from the current text colour. A null duration falls back to 300 ms, while 150 gives a 150
 * ms fade.
 */
fun TextView.animateTextColor(@ColorInt color: Int, duration: Int?) {
    ValueAnimator.ofArgb(currentTextColor, color).apply {
        this.duration = duration?.toLong() ?: 300L
        addUpdateListener(
            AuthAnimatorListener(
                this@animateTextColor,
                2,
            )
        )
    }.start()
}

/**
 * Uses the same start rule as animateBackgroundTint, but writes each interpolated ARGB value
 * straight into imageTintList as a single-colour list.
 */
fun ImageView.animateImageTint(@ColorInt color: Int) {
    ValueAnimator.ofArgb(
        *IntArray(2).apply {
            this[0] = imageTintList?.defaultColor ?: color
            this[1] = color
        }
    ).apply {
        duration = 300L
        addUpdateListener { animator ->
            imageTintList = ColorStateList.valueOf(animator.animatedValue as Int)
        }
    }.start()
}

/**
 * While layout is pending, the work goes to LottieFrameLayoutListener, which runs the same
 * branches once. Otherwise frame 0 jumps to frame 95 or 32 without playing, and any other frame
 * plays forward to 95 or backward to 32.
 */
fun LottieAnimationView.animateLottieReveal(show: Boolean) {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(
            LottieFrameLayoutListener(
                show,
                this
            )
        )
    } else {
        if (show) {
            if (frame == 0) frame = 95
            else {
                setMinAndMaxFrame(frame, 95)
                speed = 1f
                playAnimation()
            }
        } else {
            if (frame == 0) frame = 32
            else {
                setMinAndMaxFrame(32, frame)
                speed = -1f
                playAnimation()
            }
        }
    }
}

/**
 * Rests the image at 0 when atStart, or otherwise half its measured width away: a 200 px wide view
 * goes to 100 for END and -100 for START. The target is absolute, so repeated calls do not add up.
 */
fun ImageView.slideImageInFromDirection(
    atStart: Boolean,
    fromDirection: SessionBoundary,
) {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(
            LayoutSlideListener(
                atStart,
                fromDirection,
                this
            )
        )
    } else {
        val translationX =
            if (atStart) {
                0f
            } else {
                measuredWidth /
                        2f *
                        when (fromDirection) {
                            SessionBoundary.END -> 1f
                            SessionBoundary.START -> -1f
                        }
            }

        animate().translationX(translationX)
            .setDuration(
                context.resources.getInteger(
                    R.integer.consumption_header_animation_duration,
                ).toLong()
            )
            .setInterpolator(DecelerateInterpolator())
            .start()
    }
}

/**
 * Fades the pager while scaling it only horizontally about its top centre. Showing sets VISIBLE,
 * waits startOffset, then scales from 1.2 (enlarge true), 0.8 (false) or 1.0 (null) to 1.0. Hiding
 * scales from 1.0 to 0.8, 1.2 or 1.0 and sets GONE at the end. As a view Animation, it moves
 * pixels, not layout bounds.
 */
fun ViewPager2.animateFadeScale(
    show: Boolean,
    startOffset: Int?,
    showDuration: Int?,
    hideDuration: Int?,
    enlarge: Boolean?,
) {
    val animationSet =
        AnimationSet(true).apply {
            interpolator = DecelerateInterpolator(0.9f)
        }

    if (show) {
        val animationScale =
            when (enlarge) {
                true -> 1.2f
                false -> 0.8f
                null -> 1.0f
            }
        visibility = View.VISIBLE
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        val scaleAnimation =
            ScaleAnimation(
                animationScale,
                1.0f,
                1.0f,
                1.0f,
                measuredWidth / 2f, 0f
            )

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.startOffset = startOffset?.toLong() ?: 0L
        animationSet.duration = showDuration?.toLong() ?: 300L
    } else {
        val animationScale =
            when (enlarge) {
                true -> 0.8f
                false -> 1.2f
                null -> 1.0f
            }
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        val scaleAnimation =
            ScaleAnimation(
                1.0f,
                animationScale,
                1.0f,
                1.0f,
                measuredWidth / 2f, 0f
            )

        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.startOffset = 0L
        animationSet.duration = hideDuration?.toLong() ?: 300L

        animationSet.onAnimation(endListener = { visibility = View.GONE })
    }
    startAnimation(animationSet)
}

/**
 * Sets translationX to the unitx6 dimension, or to 0 when hiding. Because the value is set rather
 * than added, repeating the same flag changes nothing.
 */
fun View.slideByDimension(show: Boolean) {
    val translationDimension = if (show) {
        resources.getDimension(R.dimen.unitx6)
    } else {
        0f
    }

    animate().translationX(translationDimension)
        .setDuration(
            context.resources.getInteger(
                R.integer.consumption_header_animation_duration,
            ).toLong()
        )
        .setInterpolator(DecelerateInterpolator())
        .start()
}

/**
 * Puts the pivot at the left edge and on the baseline, so scaling keeps the baseline in place.
 * View.getBaseline returns -1 for views that have no baseline. Before layout,
 * PivotOnLayoutListener is attached instead.
 */
fun View.alignPivotToBaseline() {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(PivotOnLayoutListener())
    } else {
        pivotX = 0f

        // Baseline Y pivot
        pivotY = baseline.toFloat()
    }
}

/**
 * Each call adds one more decoration on top of any added before.
 */
fun RecyclerView.addDrawableDecoration(resource: Drawable) {
    addItemDecoration(
        LinearDividerDecoration(resource)
    )
}

fun RecyclerView.submitFilterItems(
    items: List<DiffableItem>?,
) {
    // A missing adapter, or one that is not a BindingListAdapter, throws here. items is passed on
    // as given, including null.
    @Suppress("UNCHECKED_CAST")
    (this.adapter as BindingListAdapter<DiffableItem, ViewDataBinding>).submitList(items)
}

fun TabLayout.selectCostUnitTab(costUnit: CostUnit) {
    // Tab order is fixed: KWH is 0, PRICE is 1, CO2 is 2. A missing tab is ignored. An already
    // selected tab is skipped, so TabLayout fires no reselect callback.
    val index =
        when (costUnit) {
            CostUnit.KWH -> 0
            CostUnit.PRICE -> 1
            CostUnit.CO2 -> 2
        }

    getTabAt(index)?.let {
        if (!it.isSelected) {
            selectTab(it, true)
        }
    }
}

fun ImageView.slideImageWithResource(resourceId: Int) {
    // The outgoing slide moves the image down by its height. It takes the header duration when the
    // tag holds a resource (neither 0 nor null) and 0 ms otherwise, so a first call jumps away at
    // once. The tag is updated while the animation is set up, so a repeat call with the same id
    // during the slide does nothing.
    fun slideImageInWithResource(view: View, resourceId: Int) {
        // The tag holds the resource currently shown
        if (view.tag != resourceId) {
            val animationDuration =
                context.resources.getInteger(
                    R.integer.consumption_header_animation_duration,
                ).toLong()

            val firstStartDelay =
                if (view.tag != 0 && view.tag != null) {
                    animationDuration
                } else {
                    0L
                }

            val interpolator = DecelerateInterpolator()

            view.animate().translationY(
                view.measuredHeight.toFloat()
            ).setDuration(firstStartDelay)
                .setInterpolator(interpolator)
                .withEndAction {
                    // Only a real resource slides back up; 0 or -1 leaves the view moved down.
                    if (resourceId != 0 &&
                        resourceId != -1
                    ) {
                        setImageResource(resourceId)

                        view.animate().translationY(0f)
                            .setDuration(animationDuration)
                            .setInterpolator(interpolator)
                            .start()
                    }
                }.also {
                    view.tag = resourceId
                }.start()
        }
    }

    // Layout is needed for measuredHeight. The one-off listener removes itself so later layouts do
    // not replay the slide.
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)

                    slideImageInWithResource(view, resourceId)
                }
            }
        )
    } else {
        slideImageInWithResource(this, resourceId)
    }
}

/**
 * Starts playback only when becoming visible and not already playing. Then it slides to 0, or down
 * by three quarters of the height: 200 px gives 150. HeaderSlideEndAction receives the flag and
 * the view when the slide ends; HeaderSlideInListener gets the same arguments while layout is
 * pending.
 */
fun LottieAnimationView.slideLottieVertically(visible: Boolean) {
    if (!isLaidOut || isLayoutRequested) {
        addOnLayoutChangeListener(
            HeaderSlideInListener(
                visible,
                this,
            )
        )
    } else {
        if (visible && !isAnimating) {
            playAnimation()
        }
        // Falls back to a fixed offset while the view has no height
        val verticalOffset = if (visible) {
            0f
        } else {
            (measuredHeight * 0.75f).takeIf {
                it != 0f
            } ?: context.resources.getDimension(R.dimen.unitx6)
        }

        animate().translationY(
            verticalOffset
        ).setDuration(
            context.resources.getInteger(
                R.integer.consumption_header_animation_duration,
            ).toLong()
        ).setInterpolator(DecelerateInterpolator())
            .withEndAction(HeaderSlideEndAction(visible, this))
            .start()
    }
}
