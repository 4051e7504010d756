/*
 * Holds a list of products plus a total; only rows has a getter.
 */
package kz.prividex.mobile.model.entities.myReviews;

import java.util.List;

import kz.prividex.mobile.model.entities.Product;

public class AwaitReviewProductsResponse {

    List<Product> rows;
    /**
     * Package-private and without a getter, so total is readable only from this package.
     */
    Long total;

    public List<Product> getRows() {
        return rows;
    }
}
