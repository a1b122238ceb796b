/*
 * Implements ThemeColors by returning the two color values fixed at construction, unchanged on
 * every call.
 */
package app.core2

import androidx.compose.runtime.Composable

class DefaultThemeColors(private val primaryColor: Long, private val secondaryColor: Long) : ThemeColors {
    @Composable
    override fun getPrimaryColor() = primaryColor

    @Composable
    override fun getSecondaryColor() = secondaryColor
}
