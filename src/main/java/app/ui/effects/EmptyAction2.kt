/*
 * Companion holds one shared no-argument callback whose invoke does nothing.
 */
package app.ui.effects

class EmptyAction2 {

    companion object {
        val instance = object : () -> Unit {

            override fun invoke() {
                return
            }

        }
    }

}
