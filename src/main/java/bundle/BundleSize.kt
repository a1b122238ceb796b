package bundle

import android.os.Bundle
import android.util.Size
import android.util.SizeF

/**
 * Puts [size] into [bundle] under [key].
 *
 * @param key A supported [String]
 * @param size Either a size or null
 */
internal fun putSize(bundle: Bundle, key: String, size: Size?) {
    // A null size still stores key, mapped to null.
    bundle.putSize(key, size)
}

/**
 * Puts [sizeF] into [bundle] under [key].
 *
 * @param key A supported [String]
 * @param sizeF Either a size or null
 */
internal fun putSizeF(bundle: Bundle, key: String, sizeF: SizeF?) {
    // A null SizeF likewise stores key, mapped to null.
    bundle.putSizeF(key, sizeF)
}
