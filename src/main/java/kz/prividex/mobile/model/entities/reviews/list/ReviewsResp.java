/*
 * Has the same shape as MyReviewsResponse, but its rows are ReviewRow objects and the product
 * getter is named getProduct. Only rows can be replaced after construction.
 */
package kz.prividex.mobile.model.entities.reviews.list;

import java.util.ArrayList;

import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ReviewsInfo;
import kz.prividex.mobile.model.entities.SortOrder;

public class ReviewsResp {
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int total;
    private SortOrder[] orders;
    private ReviewsFilter[] filters;
    private ReviewsInfo statistic;
    private Product produce;
    /**
     * The ArrayList type means setRows accepts only an ArrayList, and getRows returns that same
     * mutable list.
     */
    private ArrayList<ReviewRow> rows;

    public ReviewsFilter[] getFilters() {
        return filters;
    }

    public SortOrder[] getOrders() {
        return orders;
    }

    public Product getProduct() {
        return produce;
    }

    public ArrayList<ReviewRow> getRows() {
        return rows;
    }

    public ReviewsInfo getStatistic() {
        return statistic;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Replaces rows with the given list, stored without copying; passing null makes getRows return
     * null.
     */
    public void setRows(ArrayList<ReviewRow> invites) {
        this.rows = invites;
    }


}
