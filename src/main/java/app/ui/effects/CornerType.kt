/*
 * Corner shapes a NewFeatureView can use: round or squircle.
 */
package app.ui.effects

enum class CornerType {
    ROUND,
    SQUIRCLE
}
