package app.content

import extensions.styled
import modifier.ViewModifier

// Block applied through ifTrueThen
object TruthyPredicate : (ViewModifier) -> ViewModifier {
    /**
     * The caller gets back the result of styled(), not the argument.
     */
    override fun invoke(it: ViewModifier) = it.styled()
}
