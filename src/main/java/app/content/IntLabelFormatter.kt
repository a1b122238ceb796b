/*
 * Turns an integer into its plain decimal text, so -5 becomes "-5".
 */
package app.content

object IntLabelFormatter : Function1<Int, String> {
    override fun invoke(value: Int): String = value.toString()
}
