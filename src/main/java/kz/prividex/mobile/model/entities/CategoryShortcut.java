package kz.prividex.mobile.model.entities;

/**
 * A shortcut to a category shown on the product page; images holds preview image urls.
 */
public class CategoryShortcut {
    private String title;
    private String subtitle;
    private String[] images;
    private String link;

    public CategoryShortcut() {
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String[] getImages() {
        return images;
    }

    public String getLink() {
        return link;
    }
}
