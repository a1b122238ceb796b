package shimmer.ray

/**
 * Holds the [ShimmerRayProperties] of a shimmer ray.
 */
data class ShimmerRayBuilder(
    private val shimmerRayProperties: ShimmerRayProperties = ShimmerRayProperties(),
)
