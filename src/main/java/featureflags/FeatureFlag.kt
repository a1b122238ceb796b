package featureflags

/**
 * A feature toggle. Flags are compared by identity; [defaultValue] applies unless a resolver
 * registered with FeatureFlagManager overrides it.
 */
interface FeatureFlag {
    val defaultValue: Boolean

    companion object {
        /** Keep an ongoing-charge notification up while a session charges. */
        @JvmField
        val CHARGE_NOTIFICATION_ONGOING_CHARGE: FeatureFlag = FeatureFlagConstant(true)
    }
}

/**
 * A flag with a fixed default, as declared in FeatureFlagDefaults.
 */
open class FeatureFlagConstant(override val defaultValue: Boolean) : FeatureFlag

/**
 * Overrides flag values, e.g. the debug feature-flag screen; null means "no opinion".
 */
fun interface FlagResolver {
    fun resolve(flag: FeatureFlag): Boolean?
}
