/*
 * Loads reviews page by page through ReviewApi.getReviews, with no product id, and reports
 * progress on the inherited stateLiveData. loadInitial posts INITIAL, then NO_ITEMS or
 * DONE_INITIAL depending on whether the first page is empty. loadRange posts LOADING, then DONE
 * before handing over the next page. MyReviewsDataSourceFactory creates a new instance for each
 * reload.
 */
package kz.prividex.mobile.view.reviews.my;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import api.ReviewApi;

import datasource.PagedSourceBase;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.Review;

import util.ListState;

public class MyReviewsDataSource extends PagedSourceBase<Review> {

    private final ReviewApi repository;

    MyReviewsDataSource(ReviewApi repository) {
        this.repository = repository;
    }

    @Override
    public void loadInitial(@NonNull PositionalDataSource.LoadInitialParams params,
                            @NonNull PositionalDataSource.LoadInitialCallback<Review> callback) {

        // postValue is used because these loads run on the view model's fetch executor, not on the
        // main thread.
        stateLiveData.postValue(ListState.INITIAL);

        // The initial request passes 0 where loadRange passes params.startPosition.
        repository.getReviews(params.requestedLoadSize, 0,
                response -> MyReviewsDataSource.this.loadInitialResult(callback, response));
    }

    @Override
    public void loadRange(@NonNull PositionalDataSource.LoadRangeParams params,
                          @NonNull PositionalDataSource.LoadRangeCallback<Review> callback) {

        stateLiveData.postValue(ListState.LOADING);

        repository.getReviews(params.loadSize, params.startPosition,
                response -> MyReviewsDataSource.this.loadAfterResult(callback, response));
    }

    private void loadInitialResult(@NonNull PositionalDataSource.LoadInitialCallback<Review> callback, Review[] response)
            throws Throwable {

        List<Review> reviews = Arrays.asList(response);
        // Position 0 places the first page at the top. With no total count, the list grows only as
        // further pages arrive.
        callback.onResult(reviews, 0);
        if (reviews.size() == 0) {
            stateLiveData.postValue(ListState.NO_ITEMS);
        } else {
            stateLiveData.postValue(ListState.DONE_INITIAL);
        }
    }

    private void loadAfterResult(@NonNull PositionalDataSource.LoadRangeCallback<Review> callback, Review[] response)
            throws Throwable {

        // DONE tells the activity to drop the adapter's footer once the state reaches the main
        // thread.
        stateLiveData.postValue(ListState.DONE);
        callback.onResult(Arrays.asList(response));
    }
}
