// Stand-in for the Firebase Remote Config SDK (com.google.firebase:firebase-config), which no registry here serves.
package com.google.firebase.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Remote Config whose activated values are read, on the first {@link #getInstance()}, from the
 * class-path resource {@code firebase/remote_config.json} (a JSON object; a string value is used
 * as is, any other value as its JSON text). {@link #fetchAndActivate()} reads that file anew once the
 * minimum fetch interval has passed since it was last read (on the device's clock since boot); within
 * the interval the values read last stay. A plain fetch or activate changes nothing.
 * A key missing from the activated values falls back to the defaults, then to the static defaults.
 */
public class FirebaseRemoteConfig {
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;

    private static final String VALUES = "firebase/remote_config.json";
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> activated;
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long readAt = SystemClock.elapsedRealtime();

    private FirebaseRemoteConfig(Map<String, String> activated) {
        this.activated = activated;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig(load());
        return instance;
    }

    private static Map<String, String> load() {
        Map<String, String> out = new HashMap<>();
        ClassLoader cl = FirebaseRemoteConfig.class.getClassLoader();
        InputStream in = cl == null ? null : cl.getResourceAsStream(VALUES);
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(VALUES);
        }
        if (in == null) return out;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                JsonElement v = e.getValue();
                if (v.isJsonNull()) continue;
                boolean isString = v.isJsonPrimitive() && v.getAsJsonPrimitive().isString();
                out.put(e.getKey(), isString ? v.getAsString() : v.toString());
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not read " + VALUES, e);
        }
        return out;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Keeps the defaults (values are turned into strings); they apply to keys without an activated value. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            this.defaults.clear();
            for (Map.Entry<String, Object> e : defaults.entrySet()) {
                if (e.getValue() != null) this.defaults.put(e.getKey(), e.getValue().toString());
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return Tasks.forResult(null);
    }

    /** Completes with false: there are never newly fetched values to activate. */
    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** Completes with true when the data file, read anew after the minimum interval, changed the values. */
    public Task<Boolean> fetchAndActivate() {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            if (now - readAt < settings.getMinimumFetchIntervalInSeconds() * 1000L) return activate();
            Map<String, String> fetched = load();
            readAt = now;
            boolean changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        }
    }

    private synchronized String raw(String key) {
        String v = activated.get(key);
        return v != null ? v : defaults.get(key);
    }

    public String getString(String key) {
        String v = raw(key);
        return v != null ? v : DEFAULT_VALUE_FOR_STRING;
    }

    public boolean getBoolean(String key) {
        String v = raw(key);
        if (v != null) {
            if (TRUE.matcher(v).matches()) return true;
            if (FALSE.matcher(v).matches()) return false;
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        String v = raw(key);
        if (v != null) {
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException ignored) {
                // falls through to the static default, as the SDK does for an unparsable value
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        String v = raw(key);
        if (v != null) {
            try {
                return Double.parseDouble(v.trim());
            } catch (NumberFormatException ignored) {
                // falls through to the static default
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }
}
