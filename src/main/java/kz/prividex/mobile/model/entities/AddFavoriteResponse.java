/*
 * Read-only pair of a favorite collection and a favorite product; the no-argument constructor
 * leaves both null.
 */
package kz.prividex.mobile.model.entities;

public class AddFavoriteResponse {

    private FavoriteCollection collection;
    private FavoriteProduct produce;

    public FavoriteCollection getCollection() {
        return collection;
    }

    public FavoriteProduct getProduce() {
        return produce;
    }

    public AddFavoriteResponse() {}

}
