package androidx.paging.rxjava3;

import androidx.annotation.NonNull;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingData;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import java.util.concurrent.CancellationException;

/**
 * Stand-in for PagingRx of androidx.paging:paging-rxjava3 (not served here): the two calls the app makes,
 * bridging the Kotlin Flow of the served paging library to RxJava 3 Flowables as the library does.
 */
public final class PagingRx {

    private PagingRx() {
    }

    /**
     * The pager's PagingData as a Flowable that keeps only the latest value; the flow is collected while
     * the Flowable is subscribed.
     */
    @NonNull
    public static <Key, Value> Flowable<PagingData<Value>> getFlowable(@NonNull Pager<Key, Value> pager) {
        return asFlowable(pager.getFlow());
    }

    /**
     * Caches the PagingData in scope, so that a new subscriber gets the loaded pages again.
     */
    @NonNull
    public static <T> Flowable<PagingData<T>> cachedIn(@NonNull Flowable<PagingData<T>> flowable,
                                                       @NonNull CoroutineScope scope) {
        return asFlowable(CachedPagingDataKt.cachedIn(asFlow(flowable), scope));
    }

    private static <T> Flowable<T> asFlowable(Flow<T> flow) {
        return Flowable.create(emitter -> {
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> flow.collect((value, c) -> {
                        emitter.onNext(value);
                        return Unit.INSTANCE;
                    }, continuation));
            job.invokeOnCompletion(cause -> {
                if (cause == null || cause instanceof CancellationException) {
                    emitter.onComplete();
                } else {
                    emitter.onError(cause);
                }
                return Unit.INSTANCE;
            });
            emitter.setCancellable(() -> job.cancel(null));
        }, BackpressureStrategy.LATEST);
    }

    private static <T> Flow<T> asFlow(Flowable<T> flowable) {
        return FlowKt.callbackFlow((producer, continuation) -> {
            Disposable disposable = flowable.subscribe(
                    value -> ChannelsKt.trySendBlocking(producer, value),
                    producer::close,
                    () -> producer.close(null));
            return ProduceKt.awaitClose(producer, () -> {
                disposable.dispose();
                return Unit.INSTANCE;
            }, continuation);
        });
    }
}
