/*
 * Loads one size chart by id as soon as it is constructed, raising the loading flag around the
 * request and posting the result to sizeMapResult. It also keeps the last size id chosen on
 * screen, which stays null until setSelectedId is called.
 */
package kz.prividex.mobile.view.product.sizemap;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.SearchApi;

import kz.prividex.mobile.model.entities.SizeMap;
import kz.prividex.mobile.view.base.BaseViewModel;

class SizeMapViewModel extends BaseViewModel {

    //  Repository
    private final SearchApi repository;

    //  Live Data
    private final MutableLiveData<SizeMap> sizeMapResult = new MutableLiveData<>();

    private Long selectedId;

    SizeMapViewModel(Application application, Long id) {
        super(application);
        repository = SearchApi.getInstance(errorHandler);

        loadSizeMap(id);
    }

    private void onSizeMapLoaded(SizeMap sizeMap) throws Throwable {
        setLoading(false);
        sizeMapResult.postValue(sizeMap);
    }

    /**
     * Can be called again to reload; each call raises loading, and onSizeMapLoaded clears it
     * before posting the chart.
     */
    void loadSizeMap(Long id) {
        setLoading(true);
        repository.getSizeMap(id, this::onSizeMapLoaded);
    }

    Long getSelectedId() {
        return selectedId;
    }

    LiveData<SizeMap> getSizeMapResult() {
        return sizeMapResult;
    }

    void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }
}
