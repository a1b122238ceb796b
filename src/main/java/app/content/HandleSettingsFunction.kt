package app.content

class HandleSettingsFunction(
    private val receiver: MapReceiver
) : Function0<Unit> {

    /**
     * Forwards to onDismiss; does nothing while listener is null.
     */
    override fun invoke() {
        receiver.listener?.onDismiss()
    }
}
