/*
 * Read-only pair of strings, type and url; both are null unless set by reflection.
 */
package kz.prividex.mobile.model.entities;

public class OrderShareLink {
    private String type;
    private String url;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
