/*
 * Formats an Int as a percent label, so 42 becomes "42%".
 */
package app.content

object PercentFormatter2 : (Int) -> String {
    override fun invoke(it: Int): String {
        return "$it%"
    }
}
