/*
 * Owns the notification center's paging pipeline and the server actions on single notifications.
 * init builds a factory, a PagedList LiveData fetched on a single background thread, and
 * load-state and thread LiveData that follow whichever data source the factory created last. init
 * must run before any getter, refresh or selectThread, because all of them use fields set there.
 * Marking read and deleting go through the service, and their callbacks invalidate the current
 * source so the list reloads; selectedThread mirrors the factory's filter so the screen can
 * highlight the right tag.
 */
package kz.prividex.mobile.view.notificationcenter;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import api.NotificationService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kz.prividex.mobile.model.entities.Notification;
import kz.prividex.mobile.model.entities.NotificationThread;
import util.ListState;
import kz.prividex.mobile.view.base.BaseViewModel;

import datasource.PagedSourceBase;

public class NotificationCenterViewModel extends BaseViewModel {
    private final NotificationService repository;
    private String selectedThread = null;
    private LiveData<ListState> loadState;
    private LiveData<PagedList<Notification>> pagedList;
    private LiveData<NotificationThread[]> threads;
    private NotificationDataSourceFactory dataSourceFactory;
    private ExecutorService fetchExecutor;

    public NotificationCenterViewModel(@NonNull Application application) {
        super(application);
        repository = NotificationService.getInstance(errorHandler);
    }

    /**
     * skipReload is the flag given to setNotificationRead. Only false triggers a reload; the response
     * is not used.
     */
    private void onReadSet(Boolean skipReload, Boolean response) throws Throwable {
        if (!skipReload) refresh();
    }

    void selectThread(String thread) {
        this.selectedThread = thread;
        // Changing the factory's thread invalidates the current source, so the list reloads with
        // the new filter.
        dataSourceFactory.setThread(thread);
    }

    void init() {
        dataSourceFactory = new NotificationDataSourceFactory(repository);
        // switchMap moves observers onto each new data source's LiveData, so state and threads
        // keep arriving after every invalidation.
        loadState = Transformations.switchMap(dataSourceFactory.getDataSourceLiveData(), PagedSourceBase::getStateLiveData);
        threads = Transformations.switchMap(dataSourceFactory.getDataSourceLiveData(), NotificationDataSource::getThreads);
        // One thread runs page fetches one at a time; it is shut down in onCleared.
        fetchExecutor = Executors.newSingleThreadExecutor();
        pagedList = new LivePagedListBuilder<>(dataSourceFactory, defaultPageConfig()).setFetchExecutor(fetchExecutor).build();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (fetchExecutor != null) fetchExecutor.shutdown();
    }

    private void onDeleted(Boolean value) throws Throwable {
        refresh();
    }

    void refresh() {
        // Invalidation makes the LivePagedListBuilder request a fresh source from the factory and
        // emit a new PagedList.
        dataSourceFactory.invalidate();
    }

    void setNotificationRead(String id, Boolean skipReload) {
        repository.markViewed(id, response -> {onReadSet(skipReload, response);});
    }

    void deleteNotification(String id) {
        // After the server confirms the deletion, onDeleted reloads the list.
        repository.deleteNotification(id, this::onDeleted);
    }

    LiveData<PagedList<Notification>> getPagedList() {
        return pagedList;
    }

    String getSelectedThread() {
        return selectedThread;
    }

    LiveData<ListState> getLoadState() {
        return loadState;
    }

    LiveData<NotificationThread[]> getThreads() {
        return threads;
    }


}
