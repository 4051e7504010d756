/*
 * Read-only banner data: an image reference and a URL, both strings with no setters.
 */
package kz.prividex.mobile.model.entities;

public class Banner {
    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
