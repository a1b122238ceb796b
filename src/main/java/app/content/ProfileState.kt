/*
 * Two profile states, IDLE and PROFILE_AVAILABLE, with no data attached.
 */
package app.content

enum class ProfileState {
    IDLE, PROFILE_AVAILABLE
}
