/*
 * A shared function object that takes nothing, does nothing and returns Unit.
 */
package app.content

object UnitProvider : () -> Unit{
    override fun invoke() { Unit }
}
