// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.Map;
import java.util.UUID;

/** A location in the database, for reading and writing. */
public class DatabaseReference extends Query {

    DatabaseReference(Repo repo, List<String> path) {
        super(repo, path);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        return new DatabaseReference(repo, Path.concat(path, pathString));
    }

    /** A child with a new unique key. */
    public DatabaseReference push() {
        String key = Long.toString(System.currentTimeMillis(), 36) + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        return child(key);
    }

    /** Replaces the value here (null removes it) and notifies the listeners. */
    public Task<Void> setValue(Object value) {
        repo.set(path, value);
        return Tasks.forResult(null);
    }

    /** Writes each entry (its key may be a relative path) at once, then notifies the listeners. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        if (update == null) throw new NullPointerException("Can't pass null for argument 'update' in updateChildren()");
        repo.update(path, update);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(repo, path.subList(0, path.size() - 1));
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(repo, java.util.Collections.emptyList());
    }

    public FirebaseDatabase getDatabase() {
        return FirebaseDatabase.getInstance();
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).repo == repo
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return FirebaseDatabase.URL + Path.join(path);
    }
}
