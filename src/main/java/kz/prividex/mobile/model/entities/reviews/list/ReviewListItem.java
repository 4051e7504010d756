package kz.prividex.mobile.model.entities.reviews.list;

import androidx.recyclerview.widget.i;

import kz.prividex.mobile.model.entities.Product;

/**
 * Either a header item, built from total, orders, filters, statistic and produce, or a row item
 * wrapping one ReviewRow.
 */
public class ReviewListItem {
    private int total;
    private SortOrder[] orders;
    private ReviewsFilter[] filters;
    private ReviewsStatistic statistic;
    private Product produce;
    private ReviewRow reviewRow;

    public ReviewListItem(int total, SortOrder[] orders, ReviewsFilter[] filters, ReviewsStatistic statistic, Product produce) {
        this.total = total;
        this.orders = orders;
        this.filters = filters;
        this.statistic = statistic;
        this.produce = produce;
    }

    /**
     * Row items leave total at 0 and the header fields null.
     */
    public ReviewListItem(ReviewRow reviewRow) {
        this.reviewRow = reviewRow;
    }

    public ReviewsFilter[] getFilters() {
        return filters;
    }

    public SortOrder[] getOrders() {
        return orders;
    }

    public Product getProduce() {
        return produce;
    }

    public ReviewRow getReviewRow() {
        return reviewRow;
    }

    public ReviewsStatistic getStatistic() {
        return statistic;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Compares only reviewRow, and by reference. Any two header items, whose reviewRow is null,
     * are therefore equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        final ReviewListItem reviewRow = (ReviewListItem) obj;

        return reviewRow.reviewRow == this.reviewRow;
    }

    /**
     * a goes through equals and b compares reviewRow references directly, so both return the same
     * result for any pair.
     */
    public static i.f DIFF_CALLBACK = new i.f() {
        @Override
        public boolean a(Object oldItem, Object newItem) {
            return isEqualItem((ReviewListItem) oldItem, (ReviewListItem) newItem);
        }

        @Override
        public boolean b(Object oldItem, Object newItem) {
            return isSameReviewRow((ReviewListItem) oldItem, (ReviewListItem) newItem);
        }

        public boolean isEqualItem(ReviewListItem oD, ReviewListItem newD) {
            return oD.equals(newD);
        }

        public boolean isSameReviewRow(ReviewListItem oD, ReviewListItem newD) {
            return oD.reviewRow == newD.reviewRow;
        }
    };
}
