package app.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MainScope : CoroutineScope {

    /**
     * A SupervisorJob, as kotlinx's MainScope(): one failing child (say the location stream, when
     * the location service is not there) does not cancel the app-wide map and roaming streams.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    override val coroutineContext
        get() = scope.coroutineContext
}
