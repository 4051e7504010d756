/*
 * Holds the order list's current status filter and one Pager, whose PagingData is exposed as
 * LiveData cached in the view model scope. The pager calls createPagingSource for each new source,
 * so a filter given to setStatusFilter takes effect at the next refresh, not at once.
 */
package kz.prividex.mobile.view.order.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingSource;

import androidx.lifecycle.LiveData;

import paging.OrderPagingSource;

import api.OrderApi;

import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.view.base.BaseViewModel;

import kotlinx.coroutines.CoroutineScope;

public class OrderListViewModel extends BaseViewModel {

    private final OrderApi repository;
    private String statusFilter;
    private LiveData<PagingData<Order>> pagingData;

    public OrderListViewModel(@NonNull Application application) {
        super(application);
        // Matches spinner position 0, so the first load lists all orders.
        statusFilter = "all";
        repository = OrderApi.getInstance(errorHandler);
        setupPager();
    }

    private void setupPager() {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        // PagingConfig(20, 3, false, 10) means pages of 20, prefetching when within 3 items of the
        // edge, no placeholders and a first load of 10.
        Pager<?, Order> pager = new Pager<>(new PagingConfig(20, 3, false, 10), this::createPagingSource);

        pagingData = PagingLiveData.getLiveData(pager);
        // cachedIn keeps loaded pages in viewModelScope, so a recreated activity gets them again
        // without a new load.
        pagingData = PagingLiveData.cachedIn(pagingData,scope);
    }

    private PagingSource createPagingSource() {
        return new OrderPagingSource(repository, statusFilter);
    }


    void setStatusFilter(String statusFilter) {
        this.statusFilter = statusFilter;
    }

    LiveData<PagingData<Order>> getPagingData() {
        return pagingData;
    }

    String getStatusFilter() {
        return statusFilter;
    }
}
