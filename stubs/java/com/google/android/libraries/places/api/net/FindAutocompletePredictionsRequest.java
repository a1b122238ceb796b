// Stand-in for the Places SDK, which no registry serves.
package com.google.android.libraries.places.api.net;

import androidx.annotation.Nullable;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/** Asks for the places whose name or address matches a typed query. */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(String query, AutocompleteSessionToken sessionToken) {
        this.query = query;
        this.sessionToken = sessionToken;
    }

    @Nullable public String getQuery() { return query; }
    @Nullable public AutocompleteSessionToken getSessionToken() { return sessionToken; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(@Nullable String query) { this.query = query; return this; }
        public Builder setSessionToken(@Nullable AutocompleteSessionToken sessionToken) { this.sessionToken = sessionToken; return this; }
        /**
         * Only the query and session token are kept, unlike the SDK, whose builder also sets
         * location bias or restriction, countries, type filters and an origin.
         */
        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(query, sessionToken); }
    }
}
