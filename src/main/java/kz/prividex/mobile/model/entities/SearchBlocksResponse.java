/*
 * Pairs search history entries with popular recommendations; getRecommendations returns the
 * popular array.
 */
package kz.prividex.mobile.model.entities;

public class SearchBlocksResponse {
    SearchHistory[] history;
    SearchRecommendation[] popular;

    public SearchHistory[] getHistory() {
        return history;
    }

    public SearchRecommendation[] getRecommendations() {
        return popular;
    }

}
