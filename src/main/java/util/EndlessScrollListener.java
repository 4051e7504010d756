package util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore() when the list is scrolled to within VISIBLE_THRESHOLD rows of its end. It
 * then waits until the owner calls onLoadingFinished() or the next page has come in (the item
 * count grew by more than one row, since one row alone may be only the loading footer). After
 * setEndReached() it stays quiet until reset().
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private boolean loading;
    private boolean endReached;
    private int requestedAtCount;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int itemCount = layoutManager.getItemCount();
        if (loading && itemCount > requestedAtCount + 1) {
            loading = false;
        }
        if (!loading && !endReached && itemCount > 0
                && layoutManager.findLastVisibleItemPosition() + VISIBLE_THRESHOLD >= itemCount) {
            loading = true;
            requestedAtCount = itemCount;
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

    public void onLoadingFinished() {
        loading = false;
    }

    public void setEndReached() {
        endReached = true;
    }

    /**
     * Starts paging over, for a list that was loaded again from its first page.
     */
    public void reset() {
        loading = false;
        endReached = false;
        requestedAtCount = 0;
    }

}
