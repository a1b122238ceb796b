/*
 * ActionTask whose run launches block as a new coroutine in the foreground scope without waiting
 * for it.
 */
package app.di

import dk.ixvovo.bright.AppForegroundScope
import kotlinx.coroutines.launch

class ForegroundLaunchRunnable(
    val scope: AppForegroundScope,
    val block: suspend () -> Unit
) : ActionTask() {
    override fun run() {
        scope.launch { block() }
    }
}
