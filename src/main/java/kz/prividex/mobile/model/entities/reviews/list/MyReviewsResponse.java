/*
 * Read-only view of a page of reviews, with its total, sort orders, filters, statistics and one
 * product. Only rows can be replaced after construction.
 */
package kz.prividex.mobile.model.entities.reviews.list;

import java.util.ArrayList;

import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ReviewsInfo;
import kz.prividex.mobile.model.entities.SortOrder;
import kz.prividex.mobile.model.entities.Review;

public class MyReviewsResponse {
    /**
     * Primitive, so it reads 0 when never set.
     */
    private int total;
    private SortOrder[] orders;
    private ReviewsFilter[] filters;
    private ReviewsInfo statistic;
    /**
     * The getter follows this field's name, getProduce.
     */
    private Product produce;
    /**
     * Declared as ArrayList rather than List, so setRows needs an ArrayList, and getRows returns
     * that same mutable list.
     */
    private ArrayList<Review> rows;

    public ReviewsFilter[] getFilters() {
        return filters;
    }

    public SortOrder[] getOrders() {
        return orders;
    }

    public Product getProduce() {
        return produce;
    }

    public ArrayList<Review> getRows() {
        return rows;
    }

    public ReviewsInfo getStatistic() {
        return statistic;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(ArrayList<Review> rows) {
        this.rows = rows;
    }

}
