/*
 * Exposes one shared SHA-256 MessageDigest, which keeps internal state between calls.
 */
package digest

import java.security.MessageDigest

object Sha256Holder {
    @JvmField
    val sha256: MessageDigest = MessageDigest.getInstance("SHA-256")
}
