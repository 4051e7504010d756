package androidx.paging.rxjava3;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationKt;

/**
 * Stand-in for RxPagingSource of androidx.paging:paging-rxjava3 (not served here): a PagingSource whose
 * pages come from an RxJava 3 Single. load() suspends until the Single answers, and a cancelled load
 * disposes it, as the library does.
 */
public abstract class RxPagingSource<Key, Value> extends PagingSource<Key, Value> {

    @NonNull
    public abstract Single<LoadResult<Key, Value>> loadSingle(@NonNull LoadParams<Key> params);

    @Override
    public final Object load(@NonNull LoadParams<Key> params,
                             @NonNull Continuation<? super LoadResult<Key, Value>> continuation) {
        return CancellableContinuationKt.<LoadResult<Key, Value>>suspendCancellableCoroutine(cont -> {
            loadSingle(params).subscribe(new SingleObserver<LoadResult<Key, Value>>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    cont.invokeOnCancellation(cause -> {
                        d.dispose();
                        return Unit.INSTANCE;
                    });
                }

                @Override
                public void onSuccess(@NonNull LoadResult<Key, Value> result) {
                    cont.resumeWith(result);
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    cont.resumeWith(ResultKt.createFailure(e));
                }
            });
            return Unit.INSTANCE;
        }, continuation);
    }
}
