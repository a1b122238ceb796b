package app.crypto.digest;

import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA224Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;
import org.bouncycastle.crypto.digests.SHA512Digest;
import org.bouncycastle.crypto.digests.SHA512tDigest;
import org.bouncycastle.crypto.digests.SHAKEDigest;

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
        new MD5Digest();
        algorithms.put("MD5", MD5Digest::new);
        new SHA1Digest();
        algorithms.put("SHA-1", SHA1Digest::new);
        new SHA224Digest();
        algorithms.put("SHA-224", SHA224Digest::new);
        new SHA256Digest();
        algorithms.put("SHA-256", SHA256Digest::new);
        new SHA384Digest();
        algorithms.put("SHA-384", SHA384Digest::new);
        new SHA512Digest();
        algorithms.put("SHA-512", SHA512Digest::new);
        // These keys come from each digest's own getAlgorithmName(), so every key matches the name
        // its instances report. Each supplier builds a new instance per call with the same size
        // parameter.
        algorithms.put(new SHA512tDigest(224).getAlgorithmName(), () -> new SHA512tDigest(224));
        algorithms.put(new SHA512tDigest(256).getAlgorithmName(), () -> new SHA512tDigest(256));
        algorithms.put(new SHA384Digest().getAlgorithmName(), () -> new SHA384Digest());
        algorithms.put(new SHA512Digest().getAlgorithmName(), () -> new SHA512Digest());
        algorithms.put(new SHAKEDigest(128).getAlgorithmName(), () -> new SHAKEDigest(128));
        algorithms.put(new SHAKEDigest(256).getAlgorithmName(), () -> new SHAKEDigest(256));
    }
}
