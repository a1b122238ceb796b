/*
 * Adds status-bar padding to a Compose Modifier via the aliased statusBarsPadding extension.
 */
package app.content

import androidx.compose.foundation.layout.statusBarsPadding as styled
import androidx.compose.ui.Modifier as ViewModifier

// Block applied through ifTrueThen
object TruthyPredicate : (ViewModifier) -> ViewModifier {
    override fun invoke(it: ViewModifier) = it.styled()
}
