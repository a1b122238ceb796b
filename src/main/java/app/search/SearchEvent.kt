/*
 * Lists five search events: back, selecting a location or a POI, the end of the enter transition,
 * and idle.
 */
package app.search

enum class SearchEvent {
    BACK, SELECT_LOCATION, SELECT_POI, ENTER_TRANSITION_END, IDLE
}
