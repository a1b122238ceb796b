/*
 * Pairs determineResolveResult's outcome type with a ResolveInfo, which is accepted but not
 * stored.
 */
package redirect

import android.content.pm.ResolveInfo

internal class ResolveResult(
    val type: ResolveType,
    resolveInfo: ResolveInfo?
) {

    enum class ResolveType {
        RESOLVER_ACTIVITY,
        DEFAULT_BROWSER,
        APPLICATION,
        UNKNOWN
    }
}
