/*
 * Creates a fresh CommentDataSource for a single review each time paging asks for one. It keeps
 * the latest source in a field so invalidate can reach it. It also publishes that source through
 * dataSourceLiveData so observers can follow the current source's state. Invalidating the source
 * makes paging call create again, which replaces both.
 */
package kz.prividex.mobile.view.reviews.details;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import api.ReviewApi;

import kz.prividex.mobile.model.entities.ReviewComment;

public class CommentDataSourceFactory extends DataSource.Factory<Integer, ReviewComment> {

    private final ReviewApi repository;

    /**
     * Holds only the most recently created source; older ones are dropped when create runs again.
     */
    private CommentDataSource dataSource;
    private final MutableLiveData<CommentDataSource> dataSourceLiveData;
    private final long reviewId;

    CommentDataSourceFactory(ReviewApi repository, long reviewId) {
        this.repository = repository;
        this.dataSourceLiveData = new MutableLiveData<>();
        this.reviewId = reviewId;
    }

    @NonNull
    @Override
    public DataSource<Integer, ReviewComment> create() {
        dataSource = new CommentDataSource(repository, reviewId);
        // postValue is used because paging may call create on its fetch executor rather than the
        // main thread.
        dataSourceLiveData.postValue(dataSource);
        return dataSource;
    }

    MutableLiveData<CommentDataSource> getDataSourceLiveData() {
        return dataSourceLiveData;
    }

    void invalidate() {
        // Precondition: create must have run at least once, because dataSource starts as null.
        dataSource.invalidate();
    }
}
