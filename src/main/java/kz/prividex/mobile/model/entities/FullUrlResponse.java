package kz.prividex.mobile.model.entities;

/**
 * The full url a short link stands for.
 */
public class FullUrlResponse {
    private String url;

    public FullUrlResponse() {
    }

    public String getUrl() {
        return url;
    }
}
