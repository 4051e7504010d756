/*
 * Holds the paged review list and the list-state stream for MyReviewsActivity, and starts loading
 * as soon as it is constructed. The constructor builds the data source factory and a
 * LivePagedListBuilder on a single-thread executor, then a switchMap that follows the state
 * LiveData of the factory's newest source. retry invalidates the current source to reload from the
 * first page. findPhotos searches the loaded page list for one review's photo URLs.
 */
package kz.prividex.mobile.view.reviews.my;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import api.ReviewApi;

import datasource.PagedSourceBase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.view.base.BaseViewModel;

import util.ListState;

public class MyReviewsViewModel extends BaseViewModel {

    private LiveData<PagedList<Review>> reviews;
    private final LiveData<ListState> networkState;
    private MyReviewsDataSourceFactory dataSourceFactory;
    private ExecutorService fetchExecutor;

    private final ReviewApi repository;

    public MyReviewsViewModel(Application application) {
        super(application);
        repository = ReviewApi.getInstance(errorHandler);
        // initReviews must run first, because the switchMap below reads dataSourceFactory, which
        // initReviews creates.
        initReviews();
        networkState = Transformations.switchMap(
                dataSourceFactory.getSourceLiveData(),
                PagedSourceBase::getStateLiveData);
    }

    private void initReviews() {
        dataSourceFactory = new MyReviewsDataSourceFactory(repository);
        fetchExecutor = Executors.newSingleThreadExecutor();
        reviews = new LivePagedListBuilder<>(dataSourceFactory, defaultPageConfig())
                .setFetchExecutor(fetchExecutor).build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the fetch executor once the view model is discarded.
        fetchExecutor.shutdown();
    }

    /**
     * Searches only the PagedList currently held by the reviews LiveData and returns the big URL
     * of each photo in grid order. It returns null when no list is set yet, when no loaded review
     * has this id, or when the matching review has no photos. For example, a review with id 7 and
     * three photos gives three URLs, and the gallery opens at the tapped index.
     */
    String[] findPhotos(long reviewId) {
        PagedList<Review> reviews = this.reviews.getValue();

        if (reviews != null) {
            for (Review review : reviews) {
                if (review.getId().equals(reviewId)) {
                    if (review.getPhotos() != null) {
                        String[] urls = new String[review.getPhotos().size()];

                        for (int i = 0; i < review.getPhotos().size(); i++) {
                            urls[i] = review.getPhotos().get(i).getBig();
                        }

                        return urls;
                    }
                }
            }
        }
        return null;
    }

    LiveData<PagedList<Review>> getReviews() {
        return reviews;
    }

    LiveData<ListState> getNetworkState() {
        return networkState;
    }

    void retry() {
        // The factory then creates a new source, and the reviews LiveData emits a fresh list
        // loaded from position 0.
        dataSourceFactory.invalidate();
    }
}
