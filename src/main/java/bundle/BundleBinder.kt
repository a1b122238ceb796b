package bundle

import android.os.Bundle
import android.os.IBinder

/**
 * Puts [binder] into [bundle] under [key].
 *
 * @param key A supported [String]
 * @param binder Either a binder or null
 */
internal fun putBinder(bundle: Bundle, key: String, binder: IBinder?) {
    // A null binder still stores key, mapped to null.
    bundle.putBinder(key, binder)
}
