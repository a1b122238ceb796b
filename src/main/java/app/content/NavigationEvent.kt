/*
 * Two values a navigation event can take: BACK and IDLE.
 */
package app.content

enum class NavigationEvent {
    BACK,
    IDLE
}
