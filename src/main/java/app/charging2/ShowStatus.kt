/*
 * Two-valued status: either idle or a show is running.
 */
package app.charging2

enum class ShowStatus {
    IDLE, 
    SHOW_RUNNING
}
