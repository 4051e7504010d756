package kz.prividex.mobile.model.entities;

/**
 * A category of the home screen strip. color and background are hex colours without the "#".
 */
public class ScrollCategory {
    private String title;
    private String url;
    private String icon;
    private String color;
    private String background;

    public ScrollCategory() {
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public String getBackground() {
        return background;
    }
}
