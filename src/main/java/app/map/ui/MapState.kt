/*
 * Lists the states and actions of the map UI as plain constants, carrying no data or behaviour.
 */
package app.map.ui

enum class MapState {
    IDLE,
    READY,
    ACTIVE,
    CHARGE,
    MARKER_SELECTED,
    MARKER_UNSELECTED,
    MY_LOCATION_SELECTED,
    SEMI_PUBLIC_SHOW,
    SHARE_SHEET,
    PROFILE,
    SETTINGS,
    SEARCH,
    RESUME,
    ZOOM_TO_SEMI_PUBLIC,
    SHARE_SHEET_DIALOG,
    ENABLE_LOCATION,
    SHOW_HIDE_TOGGLE,
    QUICK_CHARGE,
    ROAMING_DETAILS,
}
