package request

import coil.request.ImageResult

/**
 * Applies an image result to a [DrawableTarget], possibly animated.
 */
interface ImageTransition {

    fun transition()

    interface Factory {
        fun create(target: DrawableTarget, result: ImageResult): ImageTransition
    }
}
