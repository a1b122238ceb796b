/*
 * Lists the error kinds authentication can report, from missing names to network failures.
 */
package app.auth.observers

enum class AuthError {
    EMPTY, SECURITY_SIGN_OUT, SIGN_IN_DATA_EXPIRED, SIGN_IN_LINK_EXPIRED, FILL_IN_YOUR_NAME, API, NETWORK, UNKNOWN
}
