package app.content

class HandleMapFunction(
    private val receiver: MapReceiver
) : Function0<Unit> {

    /**
     * Forwards to onRefresh; does nothing while listener is null.
     */
    override fun invoke() {
        receiver.listener?.onRefresh()
    }
}
