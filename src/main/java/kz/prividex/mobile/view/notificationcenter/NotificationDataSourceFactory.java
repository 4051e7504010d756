/*
 * Creates a NotificationDataSource for the current thread each time the paging library asks for
 * one, keeps the latest, and publishes it through LiveData for the ViewModel's switchMap.
 */
package kz.prividex.mobile.view.notificationcenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;

import api.NotificationService;

public class NotificationDataSourceFactory extends DataSource.Factory {
    private final NotificationService repository;
    private final MutableLiveData<NotificationDataSource> dataSourceLiveData;
    private NotificationDataSource dataSource;
    private String thread;

    NotificationDataSourceFactory(NotificationService repository) {
        this.repository = repository;
        dataSourceLiveData = new MutableLiveData<>();
    }

    @NonNull
    @Override
    public DataSource create() {
        dataSource = new NotificationDataSource(repository, thread);
        // postValue is used because create may be called off the main thread, where setValue is
        // not allowed.
        dataSourceLiveData.postValue(dataSource);
        return dataSource;
    }


    public void setThread(String thread) {
        this.thread = thread;
        // Invalidating makes the paging library call create again, which picks up the new thread.
        invalidate();
    }

    MutableLiveData<NotificationDataSource> getDataSourceLiveData() {
        return dataSourceLiveData;
    }

    void invalidate() {
        // Requires create to have run at least once, since dataSource is null before that.
        dataSource.invalidate();
    }
}
