/*
 * Holds the logging tag DatasetLoader uses, obtained from LogUtil.getTag().
 */
package app.dataset

object DatasetTags {
    val tag: String = logging.LogUtil.getTag()
}
