// Stand-in for the Firebase Realtime Database SDK (com.google.firebase:firebase-database), which no registry here serves.
package com.google.firebase.database;

/**
 * Subclass with a concrete type argument (for example {@code new GenericTypeIndicator<List<String>>() {}})
 * to read a generic type with {@link DataSnapshot#getValue(GenericTypeIndicator)}.
 */
public abstract class GenericTypeIndicator<T> {
}
