/*
 * Wraps a SharedPreferences so that values written through the put methods are stored AES-GCM
 * encrypted under keys built with the "__sp1__" marker. Typed getters decrypt the stored string
 * and parse it. SecureEditor turns each typed value into its toString form and encrypts it before
 * writing through the wrapped editor. String sets are encrypted element by element. Encryption and
 * decryption share one semaphore that caps concurrent cipher work at the processor count, and
 * change listeners are passed straight to the wrapped preferences.
 */
package securestore

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.util.Base64
import app.core.Strings as MessageFormat
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.concurrent.Semaphore
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SecurePreferences(
    private val delegate: SharedPreferences,
    private val secretKey: SecretKey,
) : SharedPreferences {

    // Limit concurrent Cipher usages to the number of available processors
    private companion object {
        /**
         * acquire blocks when all permits are taken. Each cipher call releases its permit in
         * finally, even when decryption throws.
         */
        val cipherPermits = Semaphore(Runtime.getRuntime().availableProcessors())

        fun prefixedKey(key: String) = MessageFormat.concat("__sp1__", key)
    }

    /**
     * Reverses encryptValue. It Base64-decodes the text, reads a 4-byte big-endian IV length,
     * takes that many IV bytes, and treats the rest as ciphertext followed by the 16-byte GCM tag.
     * doFinal throws if the tag does not match the key, IV and data.
     */
    private fun decryptValue(encrypted: String): String {
        cipherPermits.acquire()
        try {
            val combined = ByteBuffer.wrap(Base64.decode(encrypted, Base64.NO_WRAP))
            val iv = ByteArray(combined.int)
            combined.get(iv)
            val ciphertext = ByteArray(combined.remaining())
            combined.get(ciphertext)

            val spec = GCMParameterSpec(128, iv)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)
            return String(cipher.doFinal(ciphertext))
        } finally {
            cipherPermits.release()
        }
    }

    /**
     * Returns null when the prefixed key is absent, which lets the typed getters fall back to
     * their defaults.
     */
    private fun getSecureString(key: String): String? {
        val prefixedKey = prefixedKey(key)
        return delegate.getString(prefixedKey, null)?.let { decryptValue(it) }
    }

    /**
     * Decrypts every secure entry to answer. It checks the unprefixed key, because getAll strips
     * the marker.
     */
    override fun contains(key: String?): Boolean {
        return getAll().containsKey(key)
    }

    override fun edit(): SharedPreferences.Editor {
        return SecureEditor(delegate.edit())
    }

    /**
     * Entries without the marker, such as the ones clear keeps, are left out. A value that is
     * neither a String nor a Set makes the whole call fail.
     */
    override fun getAll(): Map<String, *> {
        return delegate.all.filterKeys { it.startsWith("__sp1__") }.mapKeys { it.key.removePrefix("__sp1__") }.mapValues {
            when (val value = it.value) {
                is String -> decryptValue(value)
                is Set<*> -> value.map { entry ->
                    decryptValue(entry as String)
                }.toSet()

                else -> error("Secure preferences should only contain String or Set<String>")
            }
        }
    }

    /**
     * toBoolean gives true only for "true" in any case, so any other stored text reads as false
     * rather than as defValue.
     */
    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        return getSecureString(key)?.toBoolean() ?: defValue
    }

    /**
     * Here and in getInt and getLong, a stored value that does not parse throws
     * NumberFormatException instead of returning the default.
     */
    override fun getFloat(key: String, defValue: Float): Float {
        return getSecureString(key)?.toFloat() ?: defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        return getSecureString(key)?.toInt() ?: defValue
    }

    override fun getLong(key: String, defValue: Long): Long {
        return getSecureString(key)?.toLong() ?: defValue
    }

    override fun getString(key: String, defValue: String?): String? {
        return getSecureString(key) ?: defValue
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): Set<String>? {
        val prefixedKey = prefixedKey(key)
        return delegate.getStringSet(prefixedKey, null)?.map {
            decryptValue(it)
        }?.toSet() ?: defValues
    }

    /**
     * The wrapped preferences report changes under the stored keys, so callbacks see
     * marker-prefixed names.
     */
    override fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener)
    }

    inner class SecureEditor(
        private val delegate: SharedPreferences.Editor,
    ) : SharedPreferences.Editor {
        /**
         * One SecureRandom per editor supplies a fresh IV for every value.
         */
        private val random = SecureRandom()

        /**
         * The output layout is a 4-byte IV length, then the IV, then the ciphertext with its tag,
         * all Base64 without line breaks. For example, "true" is 4 bytes, so the ciphertext is 4 +
         * 16 = 20 bytes, the buffer is 4 + 12 + 20 = 36 bytes, and the stored string is 48
         * characters. The random IV makes equal values encrypt differently each time.
         */
        private fun encryptValue(value: String): String {
            cipherPermits.acquire()
            try {
                val iv = ByteArray(12)
                random.nextBytes(iv)
                val spec = GCMParameterSpec(128, iv)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                cipher.init(Cipher.ENCRYPT_MODE, secretKey, spec)
                val ciphertext = cipher.doFinal(value.toByteArray())

                return String(
                    Base64.encode(
                        ByteBuffer.allocate(4 + cipher.iv.size + ciphertext.size).putInt(cipher.iv.size)
                            .put(cipher.iv)
                            .put(ciphertext)
                            .array(), Base64.NO_WRAP
                    )
                )
            } finally {
                cipherPermits.release()
            }
        }

        @SuppressLint("CommitPrefEdits")
        private fun putEncryptedString(key: String, value: String?) {
            val prefixedKey = prefixedKey(key)
            val encryptedValue = value?.let { encryptValue(it) }
            delegate.putString(prefixedKey, encryptedValue)
        }

        override fun apply() {
            delegate.apply()
        }

        /**
         * Reads the current "__secure_prefs" value from the outer preferences before clearing. The
         * editor applies clear before its puts on commit, so that value and
         * "__secure_prefs_version" set to 1 survive the clear.
         */
        override fun clear(): SharedPreferences.Editor {
            val secureStoreVersionKey = this@SecurePreferences.delegate.getString("__secure_prefs", null)
            delegate.clear()
            delegate.putString("__secure_prefs", secureStoreVersionKey)
            delegate.putInt("__secure_prefs_version", 1)
            return this
        }

        override fun commit(): Boolean {
            return delegate.commit()
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            putEncryptedString(key, value.toString())
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            putEncryptedString(key, value.toString())
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            putEncryptedString(key, value.toString())
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            putEncryptedString(key, value.toString())
            return this
        }

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            putEncryptedString(key, value)
            return this
        }

        /**
         * Each element gets its own IV, so distinct inputs stay distinct and the set keeps its
         * size.
         */
        override fun putStringSet(key: String, value: MutableSet<String>?): SharedPreferences.Editor {
            val prefixedKey = prefixedKey(key)
            val encryptedValue = value?.map {
                encryptValue(it)
            }?.toSet()
            delegate.putStringSet(prefixedKey, encryptedValue)
            return this
        }

        /**
         * Removes the prefixed entry, which is where the put methods wrote it.
         */
        override fun remove(key: String?): SharedPreferences.Editor {
            delegate.remove(key?.let { prefixedKey(it) })
            return this
        }
    }
}
