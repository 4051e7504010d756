package com.huawei.hmf.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Huawei's task type (com.huawei.hmf.tasks, which HMS location's getLastLocation
 * returns; Huawei's libraries are not served here): a task that has already succeeded with its
 * result, which may be null. Success listeners run on the main thread, after the caller returns.
 */
public class Task<TResult> {

    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
