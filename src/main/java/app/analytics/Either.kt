/*
 * Holds either an error (Left) or a result (Right). fold makes callers handle both and returns one
 * value.
 */
package app.analytics

sealed class Either<out L, out R> {
    data class Left<out L>(val error: L) : Either<L, Nothing>()
    data class Right<out R>(val data: R) : Either<Nothing, R>()

    fun <T> fold(onError: (L) -> T, onSuccess: (R) -> T): T {
        return when (this) {
            is Left -> onError(error)
            is Right -> onSuccess(data)
        }
    }
}
