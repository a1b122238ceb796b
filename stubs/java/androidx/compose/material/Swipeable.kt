// Stand-in for androidx.compose.material:material (Material 2), which no registry serves.
// Small working replacement on Compose foundation/ui/runtime 1.6.0: only the members the app calls.
package androidx.compose.material

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.animate
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.sign

/** Where between two anchors a drag has to end to settle on the second one. */
@Stable
interface ThresholdConfig {
    fun Density.computeThreshold(fromValue: Float, toValue: Float): Float
}

/** A threshold at a fixed distance from the starting anchor. */
@Immutable
data class FixedThreshold(private val offset: Dp) : ThresholdConfig {
    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float =
        fromValue + offset.toPx() * sign(toValue - fromValue)
}

/** A threshold at a fraction of the way between the two anchors. */
@Immutable
data class FractionalThreshold(private val fraction: Float) : ThresholdConfig {
    override fun Density.computeThreshold(fromValue: Float, toValue: Float): Float =
        fromValue + (toValue - fromValue) * fraction
}

/** How far a swipe has come: from one state towards another, as a fraction. */
@Immutable
class SwipeProgress<T>(val from: T, val to: T, val fraction: Float)

/**
 * State of a [swipeable]: the settled [currentValue] and the pixel [offset] between the anchors
 * handed to the modifier.
 */
@Stable
open class SwipeableState<T>(
    initialValue: T,
    internal val animationSpec: AnimationSpec<Float> = SpringSpec(),
    internal val confirmStateChange: (newValue: T) -> Boolean = { true },
) {
    var currentValue: T by mutableStateOf(initialValue)
        private set

    var isAnimationRunning: Boolean by mutableStateOf(false)
        private set

    private val offsetState = mutableFloatStateOf(0f)
    private var animationTarget: T? by mutableStateOf(null)
    private val mutex = MutatorMutex()

    /** The offset in pixels; 0 until the anchors are known. */
    val offset: State<Float> get() = offsetState

    internal var anchors: Map<Float, T> by mutableStateOf(emptyMap())
    internal var thresholds: (Float, Float) -> Float = { _, _ -> 0f }
    internal var velocityThreshold: Float = 0f

    val anchorsReady: Boolean get() = anchors.isNotEmpty()

    /** The state being animated to, else the state the offset would settle on now. */
    val targetValue: T
        get() {
            animationTarget?.let { return it }
            if (anchors.isEmpty()) return currentValue
            val target = computeTarget(offsetState.floatValue, anchorOf(currentValue) ?: offsetState.floatValue, 0f)
            return anchors[target] ?: currentValue
        }

    val progress: SwipeProgress<T>
        get() {
            val offset = offsetState.floatValue
            val bounds = findBounds(offset, anchors.keys)
            return when (bounds.size) {
                0 -> SwipeProgress(currentValue, currentValue, 1f)
                1 -> anchors.getValue(bounds[0]).let { SwipeProgress(it, it, 1f) }
                else -> {
                    val direction = sign(offset - (anchorOf(currentValue) ?: offset))
                    val (a, b) = if (direction > 0f) bounds[0] to bounds[1] else bounds[1] to bounds[0]
                    SwipeProgress(anchors.getValue(a), anchors.getValue(b), (offset - a) / (b - a))
                }
            }
        }

    private fun anchorOf(value: T): Float? = anchors.entries.firstOrNull { it.value == value }?.key

    /** Takes new anchors; the offset moves to the current value's anchor (or the closest one). */
    internal suspend fun updateAnchors(newAnchors: Map<Float, T>) {
        if (newAnchors == anchors) return
        anchors = newAnchors
        val target = anchorOf(currentValue) ?: newAnchors.keys.minByOrNull { abs(it - offsetState.floatValue) } ?: return
        mutex.mutate(MutatePriority.PreventUserInput) {
            offsetState.floatValue = target
            newAnchors[target]?.let { currentValue = it }
        }
    }

    internal fun dispatchDrag(delta: Float) {
        if (anchors.isEmpty()) return
        val min = anchors.keys.min()
        val max = anchors.keys.max()
        offsetState.floatValue = (offsetState.floatValue + delta).coerceIn(min, max)
    }

    /** Animates to [targetValue]'s anchor, then makes it the current value. */
    suspend fun animateTo(targetValue: T, anim: AnimationSpec<Float> = animationSpec) {
        val target = anchorOf(targetValue)
        if (target == null) {
            // Anchors not known yet: the value applies once they are.
            currentValue = targetValue
            return
        }
        mutex.mutate {
            try {
                isAnimationRunning = true
                animationTarget = targetValue
                animate(offsetState.floatValue, target, animationSpec = anim) { value, _ ->
                    offsetState.floatValue = value
                }
                currentValue = targetValue
            } finally {
                animationTarget = null
                isAnimationRunning = false
            }
        }
    }

    /** Jumps to [targetValue]'s anchor at once. */
    suspend fun snapTo(targetValue: T) {
        mutex.mutate {
            anchorOf(targetValue)?.let { offsetState.floatValue = it }
            currentValue = targetValue
        }
    }

    /** Settles after a drag that ended at [velocity] px/s, asking [confirmStateChange] first. */
    internal suspend fun performFling(velocity: Float) {
        if (anchors.isEmpty()) return
        val last = anchorOf(currentValue) ?: offsetState.floatValue
        val target = computeTarget(offsetState.floatValue, last, velocity)
        val targetState = anchors[target] ?: return
        if (targetState == currentValue || confirmStateChange(targetState)) {
            animateTo(targetState)
        } else {
            animateTo(currentValue)
        }
    }

    private fun computeTarget(offset: Float, lastValue: Float, velocity: Float): Float {
        val bounds = findBounds(offset, anchors.keys)
        return when (bounds.size) {
            0 -> lastValue
            1 -> bounds[0]
            else -> {
                val lower = bounds[0]
                val upper = bounds[1]
                if (lastValue <= offset) {
                    if (velocity >= velocityThreshold) upper
                    else if (offset < thresholds(lower, upper)) lower else upper
                } else {
                    if (velocity <= -velocityThreshold) lower
                    else if (offset > thresholds(upper, lower)) upper else lower
                }
            }
        }
    }
}

/** The anchor at [offset], or the closest anchors below and above it. */
private fun findBounds(offset: Float, anchors: Set<Float>): List<Float> {
    val a = anchors.filter { it <= offset + 0.001f }.maxOrNull()
    val b = anchors.filter { it >= offset - 0.001f }.minOrNull()
    return when {
        a == null -> listOfNotNull(b)
        b == null -> listOf(a)
        a == b -> listOf(a)
        else -> listOf(a, b)
    }
}

@Composable
fun <T : Any> rememberSwipeableState(
    initialValue: T,
    animationSpec: AnimationSpec<Float> = SpringSpec(),
    confirmStateChange: (newValue: T) -> Boolean = { true }
): SwipeableState<T> = remember {
    SwipeableState(initialValue, animationSpec, confirmStateChange)
}

/**
 * Lets the user drag between [anchors] (offset in px to state); on release the state settles on
 * the anchor chosen by [thresholds] and the fling velocity.
 */
fun <T> Modifier.swipeable(
    state: SwipeableState<T>,
    anchors: Map<Float, T>,
    orientation: Orientation,
    enabled: Boolean = true,
    reverseDirection: Boolean = false,
    interactionSource: MutableInteractionSource? = null,
    thresholds: (from: T, to: T) -> ThresholdConfig = { _, _ -> FixedThreshold(56.dp) },
    velocityThreshold: Dp = 125.dp,
): Modifier = composed {
    val density = LocalDensity.current
    state.thresholds = { a, b ->
        val from = anchors.getValue(a)
        val to = anchors.getValue(b)
        with(thresholds(from, to)) { density.computeThreshold(a, b) }
    }
    with(density) { state.velocityThreshold = velocityThreshold.toPx() }
    LaunchedEffect(anchors, state) {
        state.updateAnchors(anchors)
    }
    Modifier.draggable(
        state = rememberDraggableState { delta -> state.dispatchDrag(delta) },
        orientation = orientation,
        enabled = enabled,
        interactionSource = interactionSource,
        reverseDirection = reverseDirection,
        startDragImmediately = state.isAnimationRunning,
        onDragStopped = { velocity -> state.performFling(velocity) }
    )
}
