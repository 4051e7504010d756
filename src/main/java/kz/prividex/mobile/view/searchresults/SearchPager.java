package kz.prividex.mobile.view.searchresults;

import androidx.lifecycle.x_2;

import api.SearchApi;

import c1.l_2;

import kz.prividex.mobile.model.entities.SearchRequest;

/**
 * Each b() call builds a new SearchResultMapper from the latest request and publishes it through
 * dataSourceLiveData. setSearchRequest only stores the request for the next one.
 */
public class SearchPager extends l_2.c_2 {

    private SearchResultMapper dataSource;
    private final SearchApi repository;
    private SearchRequest searchRequest;
    private final x_2<SearchResultMapper> dataSourceLiveData;

    SearchPager(SearchApi repository, SearchRequest searchRequest) {
        this.repository = repository;
        this.searchRequest = searchRequest;
        dataSourceLiveData = new x_2<>();
    }

    @Override
    public l_2 b() {
        dataSource = new SearchResultMapper(repository, searchRequest);
        dataSourceLiveData.m(dataSource);
        return dataSource;
    }

    void setSearchRequest(SearchRequest searchRequest) {
        this.searchRequest = searchRequest;
        dataSource.d();
    }

    x_2<SearchResultMapper> getDataSourceLiveData() {
        return dataSourceLiveData;
    }

    void invalidate() {
        dataSource.d();
    }
}
