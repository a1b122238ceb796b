/*
 * Four constants that name states of the map filter flow; no behaviour is attached to them.
 */
package app.mapfilter

enum class MapFilterStep {
    BACK,
    IDLE,
    ROAMING_DENMARK,
    ROAMING_EUROPE
}
