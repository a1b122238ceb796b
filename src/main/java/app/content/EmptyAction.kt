package app.content

/**
 * No-op callback; reuse INSTANCE rather than allocating new ones.
 */
class EmptyAction : Function0<Unit> {
    override fun invoke() {
        // No action to perform
    }

    companion object {
        val INSTANCE = EmptyAction()
    }
}
