/*
 * Wraps composable content so that it runs only when the composer cannot skip it.
 */
package app.ui.theme

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

class ThemeContentLambda(
    private val changed: Int,
    private val content: Function2<Composer, Int, Unit>,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Skips the content when nothing changed and the composer allows skipping
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The flags come from the constructor value: with 16, shifting right by 3 gives 2, and
            // masking with 0xe keeps 2.
            content.invoke(composer, (changed shr 3) and 0xe)
        }
    }
}
