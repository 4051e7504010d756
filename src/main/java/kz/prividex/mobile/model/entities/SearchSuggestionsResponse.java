/*
 * Holds the suggestion rows returned for a query, along with that query.
 */
package kz.prividex.mobile.model.entities;

public class SearchSuggestionsResponse {
    private String query;
    private SearchSuggestion[] rows;

    public SearchSuggestionsResponse() {
    }

    public String getQuery() {
        return this.query;
    }

    public SearchSuggestion[] getRows() {
        return this.rows;
    }
}
