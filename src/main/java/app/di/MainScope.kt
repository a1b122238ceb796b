/*
 * Coroutine scope on the main dispatcher with its own plain Job, so a failing child coroutine
 * cancels the whole scope.
 */
package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class MainScope : CoroutineScope {

    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    override val coroutineContext
        get() = scope.coroutineContext
}
