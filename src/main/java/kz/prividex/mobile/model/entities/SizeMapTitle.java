package kz.prividex.mobile.model.entities;

/**
 * A column title of a size chart.
 */
public class SizeMapTitle {
    private String title;

    public SizeMapTitle() {
    }

    public String getTitle() {
        return title;
    }
}
