package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import androidx.lifecycle.ViewModel
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope

/** The view model's coroutine scope (androidx.lifecycle), callable as ExtensionsKt.viewModelScope(vm). */
fun viewModelScope(viewModel: ViewModel): CoroutineScope = viewModel.lifecycleViewModelScope

/**
 * Scrolls the pager to [item] over [duration] ms with [interpolator] by driving a fake drag, then
 * calls [onEnd]. The pager must be laid out (its width is the page width).
 */
fun animateCurrentItem(
    pager: ViewPager2,
    item: Int,
    duration: Long,
    interpolator: TimeInterpolator,
    onEnd: (() -> Unit)? = null,
) {
    val pageWidth = pager.width - pager.paddingLeft - pager.paddingRight
    val pxToDrag = pageWidth * (item - pager.currentItem)
    if (pxToDrag == 0 || !pager.beginFakeDrag()) {
        pager.setCurrentItem(item, false)
        onEnd?.invoke()
        return
    }
    var previousValue = 0
    ValueAnimator.ofInt(0, pxToDrag).apply {
        this.duration = duration
        this.interpolator = interpolator
        addUpdateListener { animator ->
            val value = animator.animatedValue as Int
            // Dragging to the left (negative offset) moves to the next page.
            pager.fakeDragBy(-(value - previousValue).toFloat())
            previousValue = value
        }
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (pager.isFakeDragging) pager.endFakeDrag()
                onEnd?.invoke()
            }
        })
        start()
    }
}
