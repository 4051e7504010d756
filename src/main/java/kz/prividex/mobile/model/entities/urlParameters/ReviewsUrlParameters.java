/*
 * Holds the prod and new parameters of a reviews URL, both as strings.
 */
package kz.prividex.mobile.model.entities.urlParameters;

import com.google.gson.annotations.SerializedName;

public class ReviewsUrlParameters {
    private String prod;
    /**
     * new is a Java keyword, so the field is named newReview, and SerializedName maps it to the
     * key new.
     */
    @SerializedName("new")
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
