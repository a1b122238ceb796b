/*
 * Formats a number as a whole percent, truncating, e.g. 42.7 gives "42%".
 */
package app.content

internal class PercentFormatter : (Number) -> String {
    override fun invoke(util: Number) = "${util.toInt()}%"
}
