package app.content

import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier as h_2

/**
 * ProfileContentLambda applies this to the spacer modifier only when the profile is hidden.
 */
val IfTrueModifierLambda: Function1<h_2, h_2> =
    object : Function1<h_2, h_2> {
        override fun invoke(modifier: h_2): h_2 {
            return modifier.statusBarsPadding()
        }
    }
