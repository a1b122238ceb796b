package featureflags

import java.util.ArrayDeque

/**
 * Answers whether a feature is enabled. Resolvers pushed last are asked first; when none of them
 * has a value, the flag's default applies. Koin single.
 */
class FeatureFlagManager {

    /** Override sources, most recent first (push adds to the front). */
    val resolvers = ArrayDeque<FlagResolver>()

    fun isEnabled(flag: FeatureFlag): Boolean {
        for (resolver in resolvers) {
            resolver.resolve(flag)?.let { return it }
        }
        return flag.defaultValue
    }
}
