package app.di

/**
 * Callback receiving a single non-null String value.
 */
internal interface ValueCallback {

    fun onValue(value: String)
}
