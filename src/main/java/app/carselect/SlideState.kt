/*
 * Names the three slide states: back, continue and idle.
 */
package app.carselect

enum class SlideState {
    BACK, CONTINUE, IDLE
}
