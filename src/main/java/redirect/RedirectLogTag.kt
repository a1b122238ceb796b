package redirect

import logging.LogUtil

/**
 * Log tag for the Redirect package.
 */
object RedirectLogTag {
    /**
     * Computed once, when the object is first accessed.
     */
    val TAG: String = LogUtil.getTag()
}
