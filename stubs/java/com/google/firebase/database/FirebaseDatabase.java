// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The database: an in-memory JSON tree, seeded on the first {@link #getInstance()} from the
 * class-path resource {@code firebase/database.json}. {@code .info/connected} reads true until
 * {@link #goOffline()} (or a setValue on that reference) changes it.
 */
public class FirebaseDatabase {
    static final String URL = "https://stand-in.firebaseio.local";
    private static final String SEED = "firebase/database.json";
    private static FirebaseDatabase instance;

    private final Repo repo;

    private FirebaseDatabase(Repo repo) {
        this.repo = repo;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase(new Repo(loadSeed()));
        return instance;
    }

    private static Object loadSeed() {
        ClassLoader cl = FirebaseDatabase.class.getClassLoader();
        InputStream in = cl == null ? null : cl.getResourceAsStream(SEED);
        if (in == null && Thread.currentThread().getContextClassLoader() != null) {
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(SEED);
        }
        if (in == null) return null;
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return Repo.fromJson(JsonParser.parseReader(r));
        } catch (Exception e) {
            throw new DatabaseException("Could not read " + SEED, e);
        }
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(repo, java.util.Collections.emptyList());
    }

    public DatabaseReference getReference(String path) {
        if (path == null) throw new NullPointerException("Can't pass null for argument 'path' in FirebaseDatabase.getReference()");
        return new DatabaseReference(repo, Path.parse(path));
    }

    /** Accepted and ignored: there is nothing to persist. */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
    }

    /** Sets .info/connected to false. */
    public void goOffline() {
        getReference(".info/connected").setValue(false);
    }

    /** Sets .info/connected to true. */
    public void goOnline() {
        getReference(".info/connected").setValue(true);
    }
}
