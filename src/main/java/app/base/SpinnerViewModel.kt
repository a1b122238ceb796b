package app.base

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.koin.core.component.KoinComponent

/** Runs when the spinner's end animation finishes; clears the loading flag. */
typealias ViewModelStateHolder = () -> Unit

/** Loading state of the screen behind the activity-wide spinner. */
enum class SpinnerState {
    FRAGMENT_READY_TO_LOAD,
    FRAGMENT_LOADED,
}

/**
 * Activity-scoped view model behind the loading spinner. The spinner is shown while the current
 * screen is loading and hidden once it reports FRAGMENT_LOADED. onActive/onInactive follow the
 * state LiveData: they run when its first observer becomes active and after its last one stops.
 */
abstract class SpinnerViewModel : ViewModel(), KoinComponent {

    @JvmField val loading = ObservableField(true)
    @JvmField val visible = ObservableField(true)

    /** The loading flag, as the end-of-animation action resets it. */
    val isRefreshing: ObservableField<Boolean> get() = loading

    /** Starts as FRAGMENT_READY_TO_LOAD, so the first screen begins loading once observed. */
    val state: MutableLiveData<SpinnerState> = object : MutableLiveData<SpinnerState>(SpinnerState.FRAGMENT_READY_TO_LOAD) {
        override fun setValue(value: SpinnerState?) {
            super.setValue(value)
            val loaded = value == SpinnerState.FRAGMENT_LOADED
            visible.set(!loaded)
            if (!loaded) loading.set(true)
        }

        override fun onActive() = this@SpinnerViewModel.onActive()

        override fun onInactive() = this@SpinnerViewModel.onInactive()
    }

    val fragmentState: MutableLiveData<SpinnerState> get() = state

    /** true once a screen behind the spinner is active; fragments mark themselves active on it. */
    val sharedEvent = MutableLiveData<Boolean>()

    /** Route chosen by the splash screen: 1 = authentication, 3 = map. */
    var nextScreen: Int = 0

    val clearAction: ViewModelStateHolder by lazy { createStateHolder() }

    protected open fun createStateHolder(): ViewModelStateHolder = { isRefreshing.set(false) }

    protected open fun onActive() {
    }

    protected open fun onInactive() {
    }
}
