/*
 * Gives the same decimal text as IntLabelFormatter, so 7 becomes "7".
 */
package app.content

object IntLabelFormatterAlt : Function1<Int, String> {
    override fun invoke(value: Int): String = value.toString()
}
