/*
 * Runs a two-phase card delete animation on the caller's scope, then gives haptic feedback and
 * reports the deletion. Each phase launches two 300 ms animations side by side, and the caller
 * waits out that time before moving on.
 */
package app.lorvolor.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun CoroutineScope.animateCardDelete(
    hapticFeedback: HapticFeedback,
    onDeleted: () -> Unit,
    offsetAnim: Animatable<Float, AnimationVector1D>,
    offsetStart: Float,
    offsetEnd: Float,
    reverseOffsetAnim: Animatable<Float, AnimationVector1D>,
    swipeWidth: Float,
    swipeInset: Float,
    fadeOutOffsetAnim: Animatable<Float, AnimationVector1D>,
    fadeAnim: Animatable<Float, AnimationVector1D>
) {
    val animSpec = tween<Float>(300, easing = androidx.compose.animation.core.LinearOutSlowInEasing)
    // First phase: move both layers, then wait for it to finish
    launch { offsetAnim.animateTo(offsetStart - offsetEnd, animSpec) }
    // The target narrows by the inset on both sides; for example, a width of 300 and an inset of
    // 16 give 268.
    launch { reverseOffsetAnim.animateTo(swipeWidth - swipeInset - swipeInset, animSpec) }
    // This delay matches the tween length, so the second phase starts once the first has run.
    delay(300L)
    // Second phase: slide out and fade the card
    launch { fadeOutOffsetAnim.animateTo(offsetStart - offsetEnd, animSpec) }
    launch { fadeAnim.animateTo(0f, animSpec) }
    delay(300L)
    hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
    onDeleted()
}
