package app.analytics

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import securestore.SecurePreferences as EncryptedStorage
import keystore.KeyStoreProvider
import preferences.PreferenceStore

class SecurePreferences(context: Context) : PreferenceStore(context.createStorage()) {
    private val userSecretPref = PreferenceStore.StringPreference("user_secret", null)
    var userSecret by userSecretPref

    private val userTokenPref = PreferenceStore.StringPreference("user_token", null)
    var userToken by userTokenPref

    // The same two values under the names UserSettings reads them by: the user secret is the
    // long-lived access token, the user token the session (refresh) token.
    var accessToken by userSecretPref
    var refreshToken by userTokenPref
}

private fun Context.createStorage(): EncryptedStorage {
    val sharedPreferences =
        getSharedPreferences("clever_secure", Context.MODE_PRIVATE)

    // -1 means no version has been stamped yet; a new store is marked as format 1.
    val version = sharedPreferences.getInt("__secure_prefs_version", -1)
    when (version) {
        -1 -> sharedPreferences.edit().putInt("__secure_prefs_version", 1).apply()
        1 -> {
            // Latest format, ignore and continue
        }

        else -> {
            // Fails hard rather than reading data written in a format this code doesn't know.
            throw RuntimeException("Unknown serialisation version of SecurePreferences")
        }
    }

    // Without an AndroidKeyStore (JVM tests) a plain AES key from the app's private prefs is used.
    val keyStore = KeyStoreProvider().keyStore
        ?: return EncryptedStorage(sharedPreferences, KeyStoreProvider.fallbackKey(this))

    val alias = "__secure_prefs"
    // The key is reused across launches; generating a new one would leave existing stored values
    // unreadable.
    var key = keyStore.getKey(alias, null) as SecretKey?
    if (key == null) {
        val keyGenerator: KeyGenerator =
            KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStore.provider)
        val parameterSpec: KeyGenParameterSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).run {
            // GCM works as a stream mode, hence no padding below.
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            setRandomizedEncryptionRequired(false)
            build()
        }

        keyGenerator.init(parameterSpec)
        key = keyGenerator.generateKey()
    }

    // The version check and key lookup must finish before storage is built, since everything read
    // or written goes through this key.
    return EncryptedStorage(sharedPreferences, key)
}
