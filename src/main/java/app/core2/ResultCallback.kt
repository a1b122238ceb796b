/*
 * A single-method callback that delivers one result of type T and can be written as a lambda.
 */
package app.core2

fun interface ResultCallback<T> {

    fun onResult(result: T)
}
