package kz.prividex.mobile.view.searchresults;

import androidx.lifecycle.MutableLiveData;

import api.SearchApi;

import androidx.paging.DataSource;

import kz.prividex.mobile.model.entities.SearchRequest;

/**
 * Each create() call builds a new SearchResultMapper from the latest request and publishes it through
 * dataSourceLiveData. setSearchRequest only stores the request for the next one.
 */
public class SearchPager extends DataSource.Factory {

    private SearchResultMapper dataSource;
    private final SearchApi repository;
    private SearchRequest searchRequest;
    private final MutableLiveData<SearchResultMapper> dataSourceLiveData;

    SearchPager(SearchApi repository, SearchRequest searchRequest) {
        this.repository = repository;
        this.searchRequest = searchRequest;
        dataSourceLiveData = new MutableLiveData<>();
    }

    @Override
    public DataSource create() {
        dataSource = new SearchResultMapper(repository, searchRequest);
        dataSourceLiveData.postValue(dataSource);
        return dataSource;
    }

    void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
        dataSource.invalidate();
    }

    MutableLiveData<SearchResultMapper> getDataSourceLiveData() {
        return dataSourceLiveData;
    }

    void invalidate() {
        dataSource.invalidate();
    }
}
