package paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import api.OrderApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kz.prividex.mobile.model.entities.Order;
import kz.prividex.mobile.model.entities.OrderList;

/**
 * Pages the user's orders of one status for OrderListViewModel's Pager. Keys are item offsets: the
 * first load starts at 0, and paging stops once the server's total is reached or a page comes back
 * short.
 */
public class OrderPagingSource extends PagingSource<Integer, Order> {

    private final OrderApi repository;
    private final String status;

    public OrderPagingSource(OrderApi repository, String status) {
        this.repository = repository;
        this.status = status;
    }

    /**
     * Suspends until the server answers. The answer resumes the load as a page; a failure resumes
     * it as an error, which the adapter's load state carries to the screen.
     */
    @Nullable
    @Override
    public Object load(@NonNull LoadParams<Integer> params,
                       @NonNull Continuation<? super LoadResult<Integer, Order>> continuation) {
        final Continuation<LoadResult<Integer, Order>> result = IntrinsicsKt.intercepted(continuation);
        final int offset = params.getKey() != null ? params.getKey() : 0;
        final int limit = params.getLoadSize();
        repository.getOrders(limit, offset, status,
                orderList -> result.resumeWith(toPage(orderList, offset, limit)),
                throwable -> result.resumeWith(new LoadResult.Error<Integer, Order>(throwable)));
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    /**
     * A refresh, such as a new status filter, starts again from the first order.
     */
    @Nullable
    @Override
    public Integer getRefreshKey(@NonNull PagingState<Integer, Order> state) {
        return null;
    }

    private LoadResult<Integer, Order> toPage(OrderList orderList, int offset, int limit) {
        List<Order> orders = new ArrayList<>();
        if (orderList != null && orderList.getOrders() != null) {
            orders.addAll(Arrays.asList(orderList.getOrders()));
        }
        // For example, 10 orders received at offset 0 give a next key of 10.
        Integer nextKey = offset + orders.size();
        Integer total = orderList != null ? orderList.getTotal() : null;
        if (orders.isEmpty() || (total != null ? nextKey >= total : orders.size() < limit)) {
            nextKey = null;
        }
        return new LoadResult.Page<>(orders, null, nextKey);
    }
}
