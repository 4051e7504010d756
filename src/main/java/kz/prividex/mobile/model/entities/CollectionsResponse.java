package kz.prividex.mobile.model.entities;

import u8.c_2;

/**
 * A titled array of favorite collections. The array may be null.
 */
public class CollectionsResponse {
    @c_2("rows")
    private FavoriteCollection[] collections;
    private String title;

    public FavoriteCollection[] getCollections() {
        return collections;
    }

    public String getTitle() {
        return title;
    }
}
