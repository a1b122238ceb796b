package app.crypto.digest;

import app.hash.Md5Digest;
import app.hash.Sha1Digest;
import app.hash.Sha224Digest;
import app.hash.Sha256Digest;
import app.hash.Sha384Digest;
import app.hash.Sha512Digest;
import app.hash.Sha512tDigest;
import app.hash.ShakeDigest;

import java.util.HashMap;
import java.util.function.Supplier;

/**
 * Builds the table of digest factories keyed by algorithm name.
 */
public final class DigestRegistry {
    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
        // Keys are algorithm names; putting a name a second time replaces the earlier supplier.
        HashMap<String, Supplier<Object>> algorithms = new HashMap<>();
        new Md5Digest();
        algorithms.put("MD5", Md5Digest::new);
        new Sha1Digest();
        algorithms.put("SHA-1", Sha1Digest::new);
        new Sha224Digest();
        algorithms.put("SHA-224", Sha224Digest::new);
        new Sha256Digest();
        algorithms.put("SHA-256", Sha256Digest::new);
        new Sha384Digest();
        algorithms.put("SHA-384", Sha384Digest::new);
        new Sha512Digest();
        algorithms.put("SHA-512", Sha512Digest::new);
        // These keys come from each digest's own algorithmName(), so every key matches the name
        // its instances report. Each supplier builds a new instance per call with the same size
        // parameter.
        algorithms.put(new Sha512tDigest(224).algorithmName(), () -> new Sha512tDigest(224));
        algorithms.put(new Sha512tDigest(256).algorithmName(), () -> new Sha512tDigest(256));
        algorithms.put(new Sha512tDigest(384).algorithmName(), () -> new Sha512tDigest(384));
        algorithms.put(new Sha512tDigest(512).algorithmName(), () -> new Sha512tDigest(512));
        algorithms.put(new ShakeDigest(128).algorithmName(), () -> new ShakeDigest(128));
        algorithms.put(new ShakeDigest(256).algorithmName(), () -> new ShakeDigest(256));
    }
}
