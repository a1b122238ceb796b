/*
 * Wraps a given modifier with status bar padding; the profile content applies it only while its
 * header is hidden.
 */
package app.content

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier

val IfTrueModifierLambda: Function1<Modifier, Modifier> =
    object : Function1<Modifier, Modifier> {
        override fun invoke(modifier: Modifier): Modifier {
            return modifier.statusBarsPadding()
        }
    }
