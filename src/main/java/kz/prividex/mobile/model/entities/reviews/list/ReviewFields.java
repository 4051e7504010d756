package kz.prividex.mobile.model.entities.reviews.list;

/**
 * Three independent strings, any of which may be null because nothing here assigns them.
 */
public class ReviewFields {

    private String text;
    private String field;
    private String title;

    public String getField() {
        return field;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }
}
