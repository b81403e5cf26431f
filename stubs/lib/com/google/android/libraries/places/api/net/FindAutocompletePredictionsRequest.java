/* Stand-in for the Places SDK (com.google.android.libraries.places; Maven Central serves only 6.x, which needs
 * Compose and androidx newer than this build links): an outside service. Only the members this project
 * calls, written from its callers. No place service: every request fails with "unavailable". */
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final AutocompleteSessionToken sessionToken;

    private FindAutocompletePredictionsRequest(String query, AutocompleteSessionToken sessionToken) {
        this.query = query;
        this.sessionToken = sessionToken;
    }

    public String getQuery() { return query; }
    public AutocompleteSessionToken getSessionToken() { return sessionToken; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String query;
        private AutocompleteSessionToken sessionToken;

        public Builder setQuery(String query) { this.query = query; return this; }
        public Builder setSessionToken(AutocompleteSessionToken token) { this.sessionToken = token; return this; }
        public FindAutocompletePredictionsRequest build() { return new FindAutocompletePredictionsRequest(query, sessionToken); }
    }
}
