package kz.prividex.mobile.model.entities;

public class SearchRecommendation {
    String type;
    String value;

    public SearchRecommendation() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
