/*
 * Read-only field name and boxed selected flag; selected can be null, which is distinct from
 * false.
 */
package kz.prividex.mobile.model.entities.reviews.list;

public class ReviewsFilter {
    private String field;
    private Boolean selected;

    public String getField() {
        return field;
    }

    public Boolean getSelected() {
        return selected;
    }

}
