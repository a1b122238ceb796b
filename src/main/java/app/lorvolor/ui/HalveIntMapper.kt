/*
 * Halves an integer, truncating toward zero: 7 gives 3, and -7 gives -3.
 */
package app.lorvolor.ui

object HalveIntMapper : Function1<Int, Int> {
    override fun invoke(it: Int) = it / 2
}
