/*
 * Lists the destinations that authentication navigation can move between.
 */
package app.auth.observers

enum class AuthDestination {
    START, LINK_ONLY, LINK_ONLY_LOADING, SKIP, EMAIL_SENT, OPEN_EMAIL, SIGN_UP, TERMS, WELCOME, MAIN
}
