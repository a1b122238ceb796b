/*
 * Declares composable getters for a primary and a secondary color, each returned as a Long.
 */
package app.core2

import androidx.compose.runtime.Composable

interface ThemeColors {

    @Composable
    fun getPrimaryColor(): Long

    @Composable
    fun getSecondaryColor(): Long
}
