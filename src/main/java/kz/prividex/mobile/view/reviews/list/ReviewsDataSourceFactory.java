/*
 * Creates a fresh ReviewsDataSource for one product each time the paging library asks for one. It
 * publishes each new source through sourceLiveData, so the view model can follow that source's
 * state. invalidate() ends the current source, which makes the paging library call create() again
 * and build a new list.
 */
package kz.prividex.mobile.view.reviews.list;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import api.ReviewApi;

public class ReviewsDataSourceFactory extends DataSource.Factory {

    private final ReviewApi repository;
    private final MutableLiveData<ReviewsDataSource> sourceLiveData;
    private final Long productId;

    private ReviewsDataSource dataSource;

    public ReviewsDataSourceFactory(ReviewApi repository, Long productId) {
        this.repository = repository;
        this.productId = productId;
        sourceLiveData = new MutableLiveData<>();
    }

    @NonNull
    @Override
    public DataSource create() {
        dataSource = new ReviewsDataSource(repository, productId);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    MutableLiveData<ReviewsDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    void invalidate() {
        // Requires create() to have run first, because dataSource stays null until then.
        dataSource.invalidate();
    }
}
