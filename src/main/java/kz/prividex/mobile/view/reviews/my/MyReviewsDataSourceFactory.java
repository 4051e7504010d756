/*
 * Creates a fresh MyReviewsDataSource whenever the paging library asks for one and publishes it
 * through sourceLiveData, so the view model follows the newest source's state. invalidate() ends
 * the current source, which leads the paging library to call create() again.
 */
package kz.prividex.mobile.view.reviews.my;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import api.ReviewApi;

public class MyReviewsDataSourceFactory extends DataSource.Factory {

    private final ReviewApi repository;
    private final MutableLiveData<MyReviewsDataSource> sourceLiveData;

    private MyReviewsDataSource dataSource;

    MyReviewsDataSourceFactory(ReviewApi repository) {
        this.repository = repository;
        sourceLiveData = new MutableLiveData<>();
    }

    @NonNull
    @Override
    public DataSource create() {
        dataSource = new MyReviewsDataSource(repository);
        sourceLiveData.postValue(dataSource);
        return dataSource;
    }

    MutableLiveData<MyReviewsDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    void invalidate() {
        // Requires create() to have run, because dataSource is null until then.
        dataSource.invalidate();
    }
}
