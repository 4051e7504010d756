/*
 * Loads a single compilation through SearchApi and exposes it as LiveData. loadCompilation raises
 * the loading flag and hands the API a callback. onCompilationLoaded clears the flag, stores the
 * id that the activity uses for sharing, and posts the compilation to observers. Product loading
 * and subscription come from ProductDetailsViewModel.
 */
package kz.prividex.mobile.view.compilation;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.SearchApi;

import kz.prividex.mobile.model.entities.Compilation;
import kz.prividex.mobile.view.base.ProductDetailsViewModel;

public class CompilationProductsViewModel extends ProductDetailsViewModel {
    private final SearchApi repository = SearchApi.getInstance(errorHandler);
    private final MutableLiveData<Compilation> compilationLiveData = new MutableLiveData<>();
    private int compilationId;

    public CompilationProductsViewModel(@NonNull Application application) {
        super(application);
    }

    private void onCompilationLoaded(Compilation compilation) throws Throwable {
        setLoading(false);
        compilationId = compilation.getId();
        // postValue can be called from any thread and delivers the value on the main thread, so it
        // does not matter which thread the API callback runs on.
        compilationLiveData.postValue(compilation);
    }

    void loadCompilation(Long id) {
        setLoading(true);
        repository.getCompilation(id, compilation -> onCompilationLoaded(compilation));
    }

    LiveData<Compilation> getCompilation() {
        return compilationLiveData;
    }

    int getCompilationId() {
        return compilationId;
    }
}
