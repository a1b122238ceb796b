/*
 * Passes the result drawable straight to the target, to onSuccess for a SuccessResult and to
 * onError for an ErrorResult, with no animation; the factory always builds one of these.
 */
package request

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * An [ImageTransition] that sets the result drawable directly on [target].
 */
class DirectTransition(
        val target: DrawableTarget,
        val result: ImageResult,
) : ImageTransition {

    override fun transition() {
        if (result is SuccessResult) return target.onSuccess(result.drawable)
        if (result is ErrorResult) return target.onError(result.drawable)
    }

    class DirectFactory : ImageTransition.Factory {
        override fun create(target: DrawableTarget, result: ImageResult) =
                DirectTransition(target, result)

        /**
         * Any two DirectFactory instances are equal, and they share the class hash, so equals and
         * hashCode stay consistent.
         */
        override fun equals(other: Any?) = other is DirectFactory
        override fun hashCode() = DirectFactory::class.java.hashCode()
    }
}
