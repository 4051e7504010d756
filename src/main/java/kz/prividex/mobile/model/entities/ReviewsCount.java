/*
 * Holds two boxed counts read by Gson.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class ReviewsCount {
    /**
     * Gson fills this field from the JSON key "my", not from a key named "all".
     */
    @SerializedName("my")
    private Integer all;
    /**
     * Boxed, so a missing key leaves null rather than 0.
     */
    private Integer await;

    public Integer getAll() {
        return all;
    }

    public Integer getAwait() {
        return await;
    }
}
