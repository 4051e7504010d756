package kz.prividex.mobile.model.entities;

/**
 * The description a search asks for: the kind of item (type) and its id.
 */
public class SearchDescript {
    private String type;
    private String id;

    public SearchDescript() {
    }

    public SearchDescript(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
