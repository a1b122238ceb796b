/*
 * Functional interface, so a lambda that takes one String can be passed wherever a ValueCallback
 * is expected.
 */
package app.di

fun interface ValueCallback {

    fun onValue(value: String)
}
