// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api.model;

import java.util.UUID;

/** Groups the autocomplete requests and the details fetch of one search. */
public final class AutocompleteSessionToken {
    private final String id;

    private AutocompleteSessionToken(String id) { this.id = id; }

    public static AutocompleteSessionToken newInstance() { return new AutocompleteSessionToken(UUID.randomUUID().toString()); }

    @Override public String toString() { return id; }
}
