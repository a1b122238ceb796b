package app.content

import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope

/**
 * The e-mobility profile's system-bar effect (ProfileContentLambda): over the terms notice the status bar's icons
 * are light, over the plain top row they are dark.
 */
class SystemUiUpdateEffect(
    private val controller: SystemUiController,
    private val headerVisible: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        controller.setStatusBarColor(Color.Transparent, darkIcons = !headerVisible)
    }
}
