/*
 * Appends a percent sign to an Int, so 7 becomes "7%".
 */
package app.content

object PercentLabelFormatter : (Int) -> String {
    override fun invoke(it: Int): String {
        return "$it%"
    }
}
