/*
 * Holds one url string, with a getter and no setter.
 */
package kz.prividex.mobile.model.entities.reviews.list;

public class ImageSmall {
    private String url;

    public String getUrl() {
        return url;
    }
}
