/*
 * Hands one result back to a caller. The in variance lets a ResultCallback<Any> serve where a
 * ResultCallback<Int> is expected.
 */
package app.progress

interface ResultCallback<in T> {
    fun onResult(value: T)
}
