/*
 * Lists the states authentication can be in, from idle to signed in.
 */
package app.auth.observers

enum class AuthState {
    IDLE, SIGNED_IN, OFFLINE, SIGNED_OUT, REGISTERED, NOT_REGISTERED, EMAIL_OPENED, EMAIL_SENT
}
