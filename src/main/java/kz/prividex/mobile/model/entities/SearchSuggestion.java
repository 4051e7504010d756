/*
 * One search suggestion as a type and a value, read-only once created.
 */
package kz.prividex.mobile.model.entities;

public class SearchSuggestion {
    private String type;
    private String value;

    public SearchSuggestion() {
    }

    public String getType() {
        return this.type;
    }

    public String getValue() {
        return this.value;
    }
}
