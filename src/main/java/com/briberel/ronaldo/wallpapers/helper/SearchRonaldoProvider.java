/*
 * Stores recent search queries so Android's search UI can offer them back as suggestions.
 */
package com.briberel.ronaldo.wallpapers.helper;

import android.content.SearchRecentSuggestionsProvider;

public class SearchRonaldoProvider extends SearchRecentSuggestionsProvider {
    public SearchRonaldoProvider() {
        // The authority must match this provider's manifest entry; query mode saves only the typed
        // text.
        setupSuggestions("com.briberel.ronaldo.wallpapers.helper.SearchRonaldoProvider", DATABASE_MODE_QUERIES);
    }
}
