/*
 * Holds the state of the review details screen. It loads the review through ReviewApi, sends votes
 * and comments, and exposes each result as LiveData. Comments come from a LivePagedListBuilder
 * over CommentDataSourceFactory, with page fetches run on a single background thread, and the list
 * state follows whichever data source the factory created last. Each non-null review load, and
 * each refresh after a comment is posted, invalidates the data source so the comment list is
 * rebuilt from the start.
 */
package kz.prividex.mobile.view.reviews.details;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import api.ReviewApi;

import util.ListState;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.entities.ReviewComment;
import kz.prividex.mobile.model.entities.ReviewVoteResponse;

import kz.prividex.mobile.view.base.BaseViewModel;

import datasource.PagedSourceBase;

class ReviewDetailsViewModel extends BaseViewModel {

    private final Long reviewId;

    private final ReviewApi repository;

    private final CommentDataSourceFactory dataSourceFactory;

    private final MutableLiveData<Review> reviewLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> commentSentLiveData = new MutableLiveData<>();
    private final LiveData<PagedList<ReviewComment>> commentsLiveData;
    private final LiveData<ListState> stateLiveData;
    private final MutableLiveData<ReviewVoteResponse> voteLiveData = new MutableLiveData<>();
    /**
     * A single thread, so page loads run one at a time; it is shut down in onCleared.
     */
    private final ExecutorService fetchExecutor = Executors.newSingleThreadExecutor();

    ReviewDetailsViewModel(Application application, long reviewId) {
        super(application);
        this.repository = ReviewApi.getInstance(errorHandler);
        this.reviewId = reviewId;

        dataSourceFactory = new CommentDataSourceFactory(repository, this.reviewId);
        // The factory's create is called by the built LiveData, running on fetchExecutor.
        commentsLiveData = new LivePagedListBuilder<>(dataSourceFactory, buildPageConfig(40, 10))
                .setFetchExecutor(fetchExecutor)
                .build();
        loadReview();
        // switchMap moves to the new source's state each time the factory posts a new data source,
        // so state from replaced sources stops reaching observers.
        stateLiveData = Transformations.switchMap(dataSourceFactory.getDataSourceLiveData(),
                PagedSourceBase::getStateLiveData);
    }

    void loadReview() {
        setLoading(true);
        repository.getReview(reviewId, this::onReviewLoaded);
    }

    private void onReviewLoaded(Review review) {
        setLoading(false);
        // A null review only clears the loading flag; the review and the comments keep what they
        // last showed.
        if (review != null) {
            reviewLiveData.postValue(review);
            // Invalidating after every loaded review is what makes a swipe-to-refresh reload the
            // comments too.
            dataSourceFactory.invalidate();
        }
    }

    void vote(Boolean like) {
        // true votes like and false votes dislike; the response is posted to voteLiveData
        // unchanged.
        repository.voteReview(reviewId, like, voteLiveData::postValue);
    }

    void postComment(String comment) {
        repository.addReviewComment(reviewId, comment, this::onCommentPosted);
    }

    private void onCommentPosted(Boolean result) {
        // Only a true result is posted; false leaves commentSentLiveData untouched, so no
        // confirmation is shown.
        if (result) {
            commentSentLiveData.postValue(true);
        }
    }

    LiveData<Boolean> getCommentPosted() {
        return commentSentLiveData;
    }

    LiveData<PagedList<ReviewComment>> getComments() {
        return commentsLiveData;
    }

    LiveData<Review> getReview() {
        return reviewLiveData;
    }

    LiveData<ListState> getState() {
        return stateLiveData;
    }

    LiveData<ReviewVoteResponse> getVoteResult() {
        return voteLiveData;
    }

    void refreshComments() {
        dataSourceFactory.invalidate();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the paging fetch thread once the view model is cleared.
        fetchExecutor.shutdown();
    }
}
