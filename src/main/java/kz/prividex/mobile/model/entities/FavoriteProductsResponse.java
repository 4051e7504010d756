/*
 * Carries a favorites listing: the products of one collection, that collection, all collections
 * and the available sort orders. Only the collections array can be replaced after parsing.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class FavoriteProductsResponse {
    /**
     * Gson fills products from the JSON key "rows".
     */
    @SerializedName(value = "rows")
    private ProductShort[] products;
    private FavoriteCollection collection;
    private FavoriteCollection[] collections;
    private SortOrder[] orders;

    public FavoriteCollection getCollection() {
        return collection;
    }

    public FavoriteCollection[] getCollections() {
        return collections;
    }

    public SortOrder[] getOrders() {
        return orders;
    }

    public ProductShort[] getProducts() {
        return products;
    }

    public void setCollections(FavoriteCollection[] collections) {
        this.collections = collections;
    }
}
