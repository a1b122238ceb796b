package app.content

/**
 * No-op callback; reuse INSTANCE rather than allocating new ones.
 */
class EmptyRefreshAction : Function0<Unit> {
    override fun invoke() {
        // No action to perform
    }

    companion object {
        val INSTANCE = EmptyRefreshAction()
    }
}
