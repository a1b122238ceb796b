/*
 * Two values that mark the start or the end of a session.
 */
package app.consumption

enum class SessionBoundary {
    START,
    END
}
