/*
 * Creates a new SearchPositionalDataSource whenever the paging library asks for one, and publishes
 * each through a LiveData so observers can follow the active source. Invalidating the current
 * source makes the library call create again, which is how a refetch is triggered.
 */
package kz.prividex.mobile.view.publisher;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import api.SearchApi;

import kz.prividex.mobile.model.entities.SearchRequest;

public class SearchDataSourceFactory extends DataSource.Factory {

    private final SearchApi searchApi;
    private final MutableLiveData<SearchPositionalDataSource> sourceLiveData;

    private SearchRequest request;

    private SearchPositionalDataSource currentSource;

    SearchDataSourceFactory(SearchApi searchApi, SearchRequest request) {
        this.searchApi = searchApi;
        this.request = request;
        sourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource create() {
        this.currentSource = new SearchPositionalDataSource(searchApi, request);
        sourceLiveData.postValue(currentSource);
        return currentSource;
    }

    void updateRequest(SearchRequest request) {
        this.request = request;
        // currentSource is null until create has run, so this and invalidateSource need a paged
        // list to have been built first.
        currentSource.invalidate();
    }

    MutableLiveData<SearchPositionalDataSource> getSourceLiveData() {
        return sourceLiveData;
    }

    void invalidateSource() {
        currentSource.invalidate();
    }
}
