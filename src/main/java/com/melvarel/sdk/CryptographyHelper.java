/*
 * Decrypts Base64 strings with AES in CBC mode and PKCS5 padding, using the SHA-256 digest of a
 * seed string as the key. initialize must run first: it builds a decrypting Cipher and keeps it in
 * the cipher field. decrypt reads that field and returns its input unchanged while the field is
 * null. Both methods rethrow any failure, checked exceptions included, through sneakyThrow.
 */
package com.melvarel.sdk;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class CryptographyHelper {

    /**
     * Null until initialize gets a non-empty seed and IV, and set back to null when either is null
     * or empty; decrypt uses it to choose between decrypting and passing the input through.
     */
    private Cipher cipher;

    public final void initialize(String seed, String iv) {
        try {
            if (seed != null && !seed.isEmpty() && iv != null && !iv.isEmpty()) {
                MessageDigest sha = MessageDigest.getInstance("SHA-256");
                // SHA-256 yields 32 bytes whatever the seed length, so the key is always 256-bit
                // AES.
                byte[] key = sha.digest(seed.getBytes("US-ASCII"));

                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");

                // The IV arrives Base64-encoded; CBC needs 16 decoded bytes, and init throws for
                // any other length.
                IvParameterSpec ivParameterSpec = new IvParameterSpec(Base64.decode(iv, Base64.NO_WRAP));

                cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, keySpec, ivParameterSpec);
                SMLog.i("SM_SDK", "AES decryption correctly initialized");
            }
            else
            {
                cipher = null;
                SMLog.d("SM_SDK", "Attempting to initialize AES decryption with null or empty key or IV");
            }
        }
        catch (Exception e) {
            // sneakyThrow never returns, so this throw only ends the path; the original exception
            // propagates unwrapped.
            throw sneakyThrow(e);
        }
    }

    public final String decrypt(String encryptedString) {
        String decryptedString = "";

        try {
            if (cipher != null) {
                byte[] encryptedByteArray = Base64.decode(encryptedString, Base64.NO_WRAP);
                // doFinal resets the cipher to its initialized state, so the same cipher can
                // decrypt the next string with the same key and IV.
                byte[] decryptedByteArray = cipher.doFinal(encryptedByteArray);
                SMLog.i("SM_SDK", "AES decryption successful!");
                decryptedString =  new String(decryptedByteArray, "UTF-8");
            }
            else {
                SMLog.d("SM_SDK", "Attempting AES decryption without initializing first. The encrypted string will be returned.");
                decryptedString = encryptedString;
            }
        }
        catch (Exception e) {
            throw sneakyThrow(e);
        }

        return decryptedString;
    }

    // Rethrows any exception, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
