package kz.prividex.mobile.model.entities;

public class SearchHistory {
    String type;
    String value;

    public SearchHistory() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
