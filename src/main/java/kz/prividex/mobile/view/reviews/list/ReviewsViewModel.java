/*
 * Holds the paged review list and the list-state stream for one product's reviews screen. init
 * builds a ReviewsDataSourceFactory, a LivePagedListBuilder over it that fetches on a
 * single-thread executor, and a switchMap that follows the state LiveData of the factory's newest
 * data source. retry invalidates the current source, so a new source and a new PagedList come out
 * of the same LiveData.
 */
package kz.prividex.mobile.view.reviews.list;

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

public class ReviewsViewModel extends BaseViewModel {

    private LiveData<PagedList<Review>> reviews;
    private LiveData<ListState> networkState;
    private ReviewsDataSourceFactory dataSourceFactory;
    private ExecutorService fetchExecutor;

    private final ReviewApi repository;

    public ReviewsViewModel(Application application) {
        super(application);
        repository = ReviewApi.getInstance(errorHandler);
    }

    /**
     * Calling init again replaces the factory and both LiveData objects and shuts down the
     * previous executor. Observers must then attach to the new LiveData.
     */
    void init(Long productId) {
        dataSourceFactory = new ReviewsDataSourceFactory(repository, productId);
        networkState = Transformations.switchMap(
                dataSourceFactory.getSourceLiveData(),
                PagedSourceBase::getStateLiveData);
        if (fetchExecutor != null) {
            fetchExecutor.shutdown();
        }
        fetchExecutor = Executors.newSingleThreadExecutor();
        reviews = new LivePagedListBuilder<>(dataSourceFactory, defaultPageConfig())
                .setFetchExecutor(fetchExecutor).build();
    }

    LiveData<PagedList<Review>> getReviews() {
        return reviews;
    }

    LiveData<ListState> getNetworkState() {
        return networkState;
    }

    void retry() {
        // Invalidating makes the factory create a new source, and the reviews LiveData then emits
        // a list loaded again from position 0.
        dataSourceFactory.invalidate();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the fetch executor once the view model is discarded.
        if (fetchExecutor != null) {
            fetchExecutor.shutdown();
        }
    }
}
