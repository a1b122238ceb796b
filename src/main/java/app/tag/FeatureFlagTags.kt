/*
 * Holds the feature-flag logging tag, fetched once from TagSource.getTag on first access.
 */
package app.tag

import logging.LogUtil as TagSource

object FeatureFlagTags {
	val TAG: String = TagSource.getTag()
}
