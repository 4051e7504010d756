package kz.prividex.mobile.model.entities;

import unnamed.si2;

public class ReviewsCount {
    /**
     * Both counts are boxed Integers, so either getter may return null.
     */
    @si2("my")
    private Integer all;
    private Integer await;

    public Integer getAll() {
        return all;
    }

    public Integer getAwait() {
        return await;
    }
}
