/*
 * Wraps a titled array of favorite collections; Gson reads the array from the JSON key rows and
 * leaves it null when that key is missing.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class CollectionsResponse {
    @SerializedName("rows")
    private FavoriteCollection[] collections;
    private String title;

    public FavoriteCollection[] getCollections() {
        return collections;
    }

    public String getTitle() {
        return title;
    }
}
