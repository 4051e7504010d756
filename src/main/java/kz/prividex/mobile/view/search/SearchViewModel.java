/*
 * Holds the search screen's data, the suggestions for a typed query and the history and
 * recommendation blocks, each exposed as read-only LiveData. Both APIs get the base class's
 * errorHandler. Loading suggestions sets the loading flag on and the success callback sets it off,
 * while clearing history chains to a reload of the blocks.
 */
package kz.prividex.mobile.view.search;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.BlocksApi;
import api.SearchApi;

import kz.prividex.mobile.model.entities.SearchBlocksResponse;
import kz.prividex.mobile.model.entities.SearchSuggestion;
import kz.prividex.mobile.model.entities.SearchSuggestionsResponse;
import kz.prividex.mobile.view.base.BaseViewModel;

public class SearchViewModel extends BaseViewModel {
    private final SearchApi searchRepository;
    private final BlocksApi historyRepository;

    private final MutableLiveData<SearchSuggestion[]> suggestionsData = new MutableLiveData<>();
    private final MutableLiveData<SearchBlocksResponse> searchBlocksData = new MutableLiveData<>();


    public SearchViewModel(@NonNull Application application) {
        super(application);
        searchRepository = SearchApi.getInstance(errorHandler);
        historyRepository = BlocksApi.getInstance(errorHandler);
    }

    private void onSuggestionsLoaded(SearchSuggestionsResponse resp) throws Throwable {
        setLoading(false);
        // The rows array is passed on as is; the activity filters it down to keywords.
        suggestionsData.setValue(resp.getRows());
    }

    void loadSuggestions(String query) {
        // An empty query clears the suggestions instead of sending a request.
        if (query.length() > 0) {
            setLoading(true);
            searchRepository.getSearchSuggestions(query, this::onSuggestionsLoaded);
        } else {
            clearSuggestions();
        }
    }

    private void onHistoryCleared(Boolean value) throws Throwable {
        loadSearchBlocks();
    }

    void loadSearchBlocks() {
        // The response goes straight into LiveData, and the activity's observer handles a null
        // value.
        historyRepository.getSearchBlocks(searchBlocksData::setValue);
    }

    void clearHistory() {
        // Clearing is done through clearSearchHistory, and its completion reloads the blocks.
        historyRepository.clearSearchHistory(this::onHistoryCleared);
    }

    void clearSuggestions() {
        // Sets null rather than an empty array, so observers receive "no suggestions".
        suggestionsData.setValue(null);
    }

    LiveData<SearchBlocksResponse> getSearchBlocks() {
        return searchBlocksData;
    }

    LiveData<SearchSuggestion[]> getSuggestions() {
        return suggestionsData;
    }

}
