package kz.prividex.mobile.model.entities.urlParameters;

import u8.c_2;

public class ReviewsUrlParameters {
    private String prod;
    /**
     * `new` is a Java keyword, so the field uses another name; the annotation holds the literal.
     */
    @c_2("new")
    private String newReview;

    public String getNewReview() {
        return newReview;
    }

    public String getProd() {
        return prod;
    }

    public void setNewReview(String newReview) {
        this.newReview = newReview;
    }

    public void setProd(String prod) {
        this.prod = prod;
    }
}
