package keystore

import android.content.Context
import android.util.Base64
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Opens the AndroidKeyStore. keyStore is null where that provider is missing or cannot be loaded
 * (JVM tests); callers then use fallbackKey, a plain AES key kept in the app's private prefs.
 */
class KeyStoreProvider {

    val keyStore: KeyStore? = try {
        KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) }
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val FALLBACK_PREFS = "secure_prefs_fallback"
        private const val FALLBACK_KEY = "aes_key"

        /** The stored fallback key, created (256-bit AES) on first use. */
        fun fallbackKey(context: Context): SecretKey {
            val prefs = context.getSharedPreferences(FALLBACK_PREFS, Context.MODE_PRIVATE)
            prefs.getString(FALLBACK_KEY, null)?.let {
                return SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES")
            }
            val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
            prefs.edit().putString(FALLBACK_KEY, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).commit()
            return key
        }
    }
}
