/*
 * Loads the notifications of one thread, or of all threads when the thread is null, from the
 * service by position and page size. Each load reports its progress through the inherited
 * stateLiveData and publishes the thread list carried by the response. The thread is fixed for
 * each instance, so changing the filter requires a new source from the factory.
 */
package kz.prividex.mobile.view.notificationcenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import api.NotificationService;

import java.util.Arrays;
import java.util.List;

import kz.prividex.mobile.model.entities.Notification;
import kz.prividex.mobile.model.entities.NotificationThread;
import kz.prividex.mobile.model.entities.NotificationsResponse;
import util.ListState;

import datasource.PagedSourceBase;

public class NotificationDataSource extends PagedSourceBase<Notification> {
    private final NotificationService repository;
    private final MutableLiveData<NotificationThread[]> threadsLiveData = new MutableLiveData<>();
    private final String thread;

    NotificationDataSource(NotificationService repository, String thread) {
        this.repository = repository;
        this.thread = thread;
    }

    /**
     * On a null response the paging callback is not invoked and the state becomes DONE.
     */
    private void handleInitialResponse(LoadInitialCallback<Notification> callback, NotificationsResponse value) throws Throwable {
        if (value != null) {
            threadsLiveData.postValue(value.getThreads());
            List<Notification> data = Arrays.asList(value.getNotifications());
            // The loaded items are placed at position 0, the start of the list.
            callback.onResult(data, 0);
            // An empty first page is reported as NO_ITEMS, which the screen shows as an empty
            // message.
            if (data.size() == 0) {
                stateLiveData.postValue(ListState.NO_ITEMS);
            } else {
                stateLiveData.postValue(ListState.DONE_INITIAL);
            }
        } else {
            stateLiveData.postValue(ListState.DONE);
        }
    }

    private void handleAfterResponse(LoadRangeCallback<Notification> callback, NotificationsResponse value) throws Throwable {
        if (value != null) {
            threadsLiveData.postValue(value.getThreads());
            List<Notification> data = Arrays.asList(value.getNotifications());
            callback.onResult(data);
        }
        // DONE is posted after every range load, including one with a null response, where the
        // callback is not invoked.
        stateLiveData.postValue(ListState.DONE);
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Notification> callback) {
        stateLiveData.postValue(ListState.INITIAL);
        // The initial request starts at offset 0 with the size the paging library asks for.
        repository.getNotifications(thread, params.requestedLoadSize, 0, response -> {handleInitialResponse(callback, response);});
    }

    @Override
    public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Notification> callback) {
        stateLiveData.postValue(ListState.LOADING);
        // startPosition is the offset of the first wanted item: with loadSize 20 and startPosition
        // 40, the request covers items 40 to 59.
        repository.getNotifications(thread, params.loadSize, params.startPosition, response -> {handleAfterResponse(callback, response);});
    }

    public LiveData<NotificationThread[]> getThreads() {
        return threadsLiveData;
    }

}
