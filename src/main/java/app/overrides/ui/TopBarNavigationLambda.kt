package app.overrides.ui

import androidx.compose.runtime.Composable

/** Иконка с отступом, по клику вызывает onBack; callback запоминается в композиции. */
internal class TopBarNavigationLambda(
    private val onBack: () -> Unit
) {

    @Composable
    operator fun invoke() {
        // A new forwarder is built only when onBack changes; otherwise the remembered one is reused.
        FlagScreens.navigationIcon(onBack)
    }
}
