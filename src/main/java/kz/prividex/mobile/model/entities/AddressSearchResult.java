package kz.prividex.mobile.model.entities;

/**
 * One address suggestion: title is the text shown, field the address field it fills, post the
 * postcode that goes with it.
 */
public class AddressSearchResult {
    private String title;
    private String field;
    private String post;

    public AddressSearchResult() {
    }

    public AddressSearchResult(String title, String field) {
        this.title = title;
        this.field = field;
    }

    public String getTitle() {
        return title;
    }

    public String getField() {
        return field;
    }

    public String getPost() {
        return post;
    }
}
