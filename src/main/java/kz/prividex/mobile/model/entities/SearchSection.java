package kz.prividex.mobile.model.entities;

/**
 * A section, person or publisher found by a search; typeView is the type as shown.
 */
public class SearchSection {
    private Long id;
    private String name;
    private String type;
    private String typeView;
    private String image;
    private String url;

    public SearchSection() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getTypeView() {
        return typeView;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setType(String type) {
        this.type = type;
    }
}
