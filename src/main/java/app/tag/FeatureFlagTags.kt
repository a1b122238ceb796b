package app.tag

import tagging.TagSource

object FeatureFlagTags {
	/**
	 * Set once, on first access to this object.
	 */
	val TAG: String = TagSource.getTag()
}
