/*
 * Wraps either a header or a single ReviewRow, so one list can hold both kinds. The header is
 * built from a total, sort orders, filters, statistics and a product. The constructor that is
 * called decides the kind, and header items always have a null reviewRow. equals and DIFF_CALLBACK
 * look only at the reviewRow reference, so DiffUtil matches rows that keep the same ReviewRow
 * object.
 */
package kz.prividex.mobile.model.entities.reviews.list;

import androidx.recyclerview.widget.DiffUtil;

import kz.prividex.mobile.model.entities.Product;
import kz.prividex.mobile.model.entities.ReviewsInfo;
import kz.prividex.mobile.model.entities.SortOrder;

public class ReviewListItem {
    private int total;
    private SortOrder[] orders;
    private ReviewsFilter[] filters;
    private ReviewsInfo statistic;
    private Product produce;
    /**
     * Null for header items; the row constructor leaves every header field at its default.
     */
    private ReviewRow reviewRow;

    /**
     * Header form: it sets everything except reviewRow.
     */
    public ReviewListItem(int total, SortOrder[] orders, ReviewsFilter[] filters, ReviewsInfo statistic, Product produce) {
        this.total = total;
        this.orders = orders;
        this.filters = filters;
        this.statistic = statistic;
        this.produce = produce;
    }

    /**
     * Row form: total is 0 and the header arrays are null.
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

    public ReviewsInfo getStatistic() {
        return statistic;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Compares the wrapped ReviewRow by reference rather than through ReviewRow.equals, so two
        // header items, both holding null, compare equal.
        final ReviewListItem other = (ReviewListItem) obj;

        return other.reviewRow == this.reviewRow;
    }

    /**
     * areContentsTheSame goes through equals and areItemsTheSame compares reviewRow references
     * directly; areContentsTheSame additionally treats two distinct
     * header items as changed, so the header is rebound.
     */
    public static DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return isEqualItem((ReviewListItem) oldItem, (ReviewListItem) newItem);
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return isSameReviewRow((ReviewListItem) oldItem, (ReviewListItem) newItem);
        }

        // Example: for two distinct header items, equals is true, but reviewRow is null and they
        // are not the same object, so the result is false. For two items wrapping one ReviewRow,
        // the result is true.
        public boolean isEqualItem(ReviewListItem oldItem, ReviewListItem newItem) {
            return oldItem.equals(newItem) && (oldItem.reviewRow != null || oldItem == newItem);
        }

        // Reference comparison, so a row rebuilt as a new object from fresh data counts as a
        // different item even when its id is the same.
        public boolean isSameReviewRow(ReviewListItem oldItem, ReviewListItem newItem) {
            return oldItem.reviewRow == newItem.reviewRow;
        }
    };
}
