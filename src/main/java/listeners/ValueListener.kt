package listeners

/** Receives each value an event source hands on (see app.di.EventDispatcher). */
fun interface ValueListener {
    fun onEvent(value: Any?)
}
