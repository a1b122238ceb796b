/*
 * Builds a Coil CrossfadeDrawable from the target's current drawable to the result's drawable and
 * gives it to the target's success or error callback. The nested factory crossfades only
 * successful results that did not come from the memory cache and otherwise returns a
 * DirectTransition. Both classes reject non-positive durations when constructed.
 */
package request

import coil.decode.DataSource
import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/**
 * An [ImageTransition] that crossfades between the existing drawable in [target]
 * and the new drawable contained in [result].
 */
class CrossfadeTransition @JvmOverloads constructor(
        val target: DrawableTarget,
        val result: ImageResult,
        val durationMillis: Int = 100,
        val preferExactIntrinsicSize: Boolean = false,
) : ImageTransition {

    init {
        // durationMillis = 0 or below throws IllegalArgumentException here.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        // fadeStart is false only for a success whose placeholder was cached, so an error result
        // always fades out the start drawable.
        val drawable = CrossfadeDrawable(
                start = target.drawable,
                end = result.drawable,
                scale = result.request.scale,
                durationMillis = durationMillis,
                fadeStart = !(result is SuccessResult && result.isPlaceholderCached),
                preferExactIntrinsicSize = preferExactIntrinsicSize
        )

        // Any result that is neither SuccessResult nor ErrorResult gets no callback.
        result.let {
            if (it is SuccessResult) target.onSuccess(drawable)
            else if (it is ErrorResult) target.onError(drawable)
        }
    }

    class CrossfadeFactory @JvmOverloads constructor(
            val durationMillis: Int = 100,
            val preferExactSize: Boolean = false,
    ) : ImageTransition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: DrawableTarget, result: ImageResult): ImageTransition {
            if (result !is SuccessResult) return DirectTransition(target, result)
            // Memory-cache hits skip the fade and are shown directly.
            if (result.dataSource == DataSource.MEMORY_CACHE) return DirectTransition(target, result)
            return CrossfadeTransition(
                    target = target,
                    result = result,
                    durationMillis = durationMillis,
                    preferExactIntrinsicSize = preferExactSize
            )
        }

        /**
         * Factories with equal settings are equal, and the hash agrees; for the defaults, 31 * 100
         * + false.hashCode() = 3100 + 1237 = 4337.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            return other is CrossfadeFactory &&
                    durationMillis == other.durationMillis &&
                    preferExactSize == other.preferExactSize
        }

        override fun hashCode(): Int {
            var result = durationMillis
            result = 31 * result + preferExactSize.hashCode()
            return result
        }
    }
}
