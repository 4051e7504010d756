/*
 * Loads the comments of one review from ReviewApi by position and reports progress through the
 * inherited stateLiveData. loadInitial fetches the first block from offset 0, posts INITIAL, then
 * NO_ITEMS or DONE_INITIAL depending on whether anything came back. loadRange fetches later blocks
 * at params.startPosition and posts LOADING, then DONE. Each API callback receives an array, which
 * is wrapped into a list for the paging callback.
 */
package kz.prividex.mobile.view.reviews.details;

import androidx.annotation.NonNull;
import androidx.paging.PositionalDataSource;

import api.ReviewApi;

import util.ListState;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.ReviewComment;

import datasource.PagedSourceBase;

public class CommentDataSource extends PagedSourceBase<ReviewComment> {

    private final ReviewApi repository;
    private final long reviewId;

    CommentDataSource(ReviewApi repository, long reviewId) {
        this.repository = repository;
        this.reviewId = reviewId;
    }

    @Override
    public void loadInitial(@NonNull PositionalDataSource.LoadInitialParams params, @NonNull PositionalDataSource.LoadInitialCallback<ReviewComment> callback) {
        stateLiveData.postValue(ListState.INITIAL);
        // The offset is fixed at 0, and the block is reported to paging as starting at position 0.
        repository.getReviewComments(reviewId, params.requestedLoadSize, 0, reviewComments -> {
                    List<ReviewComment> items = Arrays.asList(reviewComments);
                    // The list is handed to paging before the state is posted, so an empty first
                    // page still reaches the adapter.
                    callback.onResult(items, 0);
                    if(items.size() == 0) {
                        stateLiveData.postValue(ListState.NO_ITEMS);
                     } else {
                        stateLiveData.postValue(ListState.DONE_INITIAL);
                     }
                });
    }

    @Override
    public void loadRange(@NonNull PositionalDataSource.LoadRangeParams params, @NonNull PositionalDataSource.LoadRangeCallback<ReviewComment> callback) {
        stateLiveData.postValue(ListState.LOADING);
        // Passes paging's window straight to the API; for example, startPosition 40 and loadSize
        // 10 ask for 10 comments from offset 40.
        repository.getReviewComments(reviewId, params.loadSize, params.startPosition, reviewComments -> {
                    stateLiveData.postValue(ListState.DONE);
                    callback.onResult(Arrays.asList(reviewComments));
                });
    }
}
