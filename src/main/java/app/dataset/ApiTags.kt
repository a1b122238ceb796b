/*
 * Holds a logging tag obtained from LogUtil.getTag().
 */
package app.dataset

object ApiTags {
    val tag: String = logging.LogUtil.getTag()
}
