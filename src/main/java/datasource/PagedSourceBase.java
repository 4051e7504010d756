package datasource;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PositionalDataSource;

import util.ListState;

/**
 * A positional data source that publishes the state of its loads. Subclasses post to
 * stateLiveData from loadInitial and loadRange; view models follow it with switchMap over the
 * factory's current source.
 */
public abstract class PagedSourceBase<T> extends PositionalDataSource<T> {

    protected final MutableLiveData<ListState> stateLiveData = new MutableLiveData<>();

    public LiveData<ListState> getStateLiveData() {
        return stateLiveData;
    }
}
