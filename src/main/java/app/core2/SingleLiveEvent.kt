package app.core2

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import app.core2.LogTags.LOG_TAG
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that delivers each value that is set only once.
 *
 * If several observers are registered, only one of them is notified of a change.
 */

class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Set by setValue and cleared by the first delivery, so each value reaches at most one
     * observer.
     */
    @JvmField val hasValueSet = AtomicBoolean(false)

    @MainThread
    fun observeOnce(owner: LifecycleOwner, observer: Observer<T>) {
        if (hasActiveObservers()) {
            Log.w(LOG_TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only values that were set since the last delivery
        super.observe(owner, Observer<T> {
            // compareAndSet lets only the first wrapper through; later observers see false and
            // skip the same value.
            t -> if (hasValueSet.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T) {
        // Set before super.setValue so the dispatch it triggers already sees the flag.
        hasValueSet.set(true)
        super.setValue(value)
    }
}
