/*
 * On animation end, calls remove() on the owner's fadeCircles entry for key, if any, then deletes
 * that entry.
 */
package app.map.ui

import android.animation.Animator

internal class AnimatorCleanupListener(
    private val owner: MapManager,
    private val key: String,
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        owner.fadeCircles[key]?.remove()
        // Deleting a key that is absent is a no-op.
        owner.fadeCircles.remove(key)
    }
    override fun onAnimationStart(animator: Animator) {}
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationRepeat(animator: Animator) {}
}
