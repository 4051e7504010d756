package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's task success listener (Huawei's libraries are not served here).
 */
public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
