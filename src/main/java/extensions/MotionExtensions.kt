package extensions

import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.doOnLayout
import dk.ixvovo.app.R

/**
 * MotionLayout and view-animation helpers: transition state checks and one-shot listeners for
 * transition completion/progress and animation end.
 */

/** A transition is running while the progress is strictly between its start and its end. */
fun MotionLayout.isInTransition(): Boolean = progress > 0f && progress < 1f

fun MotionLayout.isTransitionRunning(): Boolean = isInTransition()

/** True while a transition runs, e.g. while the forecast graph highlight animates. */
val MotionLayout.isHighlighting: Boolean
    get() = isInTransition()

/** The consumption header is expanded while its motion layout rests in the expanded state. */
fun MotionLayout.isHeaderExpanded(): Boolean = currentState == R.id.consumption_header_expanded

/** Runs [action] once the view has been laid out (at once when it already is). */
fun View.runAfterLayout(action: () -> Unit) {
    doOnLayout { action() }
}

/**
 * Calls [onProgress] while the next transition runs and [onCompleted] once it completes; the
 * listener then removes itself.
 */
fun MotionLayout.doOnTransition(onCompleted: (() -> Unit)? = null, onProgress: ((Float) -> Unit)? = null) {
    addTransitionListener(object : MotionLayout.TransitionListener {
        override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

        override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
            onProgress?.invoke(progress)
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            removeTransitionListener(this)
            onCompleted?.invoke()
        }

        override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
    })
}

/** Runs [action] once, when the next transition completes. */
fun MotionLayout.transitionComplete(action: () -> Unit) = doOnTransition(onCompleted = action)

/**
 * Runs [action] once the running transition has completed, or after the next layout pass when
 * none is running, so it never interferes with a transition in progress.
 */
fun MotionLayout.awaitSafely(action: () -> Unit) {
    if (isInTransition()) {
        doOnTransition(onCompleted = action)
    } else {
        post(action)
    }
}

/**
 * Calls [action] with the state id each time a transition completes; with [once] the listener
 * removes itself after the first completion.
 */
class StateChangeListener(
    private val layout: MotionLayout,
    private val action: (Int) -> Unit,
    private val once: Boolean,
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) = Unit

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        if (once) layout.removeTransitionListener(this)
        action(currentId)
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}

/**
 * Reports transition progress to [onProgress] and completion to [onCompleted]; meant for the
 * layout's single setTransitionListener slot.
 */
class ProgressTransitionListener(
    private val layout: MotionLayout,
    private val onCompleted: () -> Unit,
    private val onProgress: (Float) -> Unit,
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        onProgress(progress)
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        onCompleted()
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}

/** Sets one listener for the animation's start and end; either may be left out. */
fun Animation.onAnimation(startListener: (() -> Unit)? = null, endListener: (() -> Unit)? = null) {
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
            startListener?.invoke()
        }

        override fun onAnimationEnd(animation: Animation) {
            endListener?.invoke()
        }

        override fun onAnimationRepeat(animation: Animation) = Unit
    })
}

fun Animation.onEnd(action: () -> Unit) = onAnimation(endListener = action)

fun Animation.doOnAnimationEnd(action: () -> Unit) = onAnimation(endListener = action)
