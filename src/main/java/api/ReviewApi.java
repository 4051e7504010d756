/*
 * Forwards review calls to the review service; each one is subscribed on the io scheduler, and its
 * result is delivered to the consumer on the main thread. Errors from every method go to the
 * static listener stored by the latest getInstance call.
 */
package api;

import app.scheduler.MainThreadSchedulers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.api.ServiceFactory;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.entities.ReviewComment;
import kz.prividex.mobile.model.entities.ReviewVoteResponse;

/**
 * Reviews, their comments and votes. Each getInstance call replaces the shared error listener.
 */
public class ReviewApi extends BaseService {
    private static ReviewApi instance;
    private static final app.api.ReviewApi api = ServiceFactory.createService(app.api.ReviewApi.class);
    private static Consumer<Throwable> errorListener;

    /**
     * Overwrites the shared listener each time and creates the instance only on the first call.
     */
    public static ReviewApi getInstance(Consumer<Throwable> errorListener) {
        ReviewApi.errorListener = errorListener;
        if (instance == null) {
            instance = new ReviewApi();
        }
        return instance;
    }

    /**
     * limit and offset pass through unchanged, so paging state is kept by the caller; the product
     * id may be null.
     */
    public void getProductReviews(@Nullable Long productId, int limit, int offset, @NonNull Consumer<Review[]> consumer) {
        api.getProductReviews(productId, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * Unlike the other methods, this one takes the review id as a primitive long, so it can never
     * be null here.
     */
    public void getReviewComments(long reviewId, int limit, int offset, @NonNull Consumer<ReviewComment[]> consumer) {
        api.getReviewComments(reviewId, limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * The user's own reviews.
     */
    public void getReviews(int limit, int offset, @NonNull Consumer<Review[]> consumer) {
        api.getMyReviews(limit, offset)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void getReview(@Nullable Long reviewId, @NonNull Consumer<Review> consumer) {
        api.getReview(reviewId)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    /**
     * like marks the review useful (true) or not useful (false).
     */
    public void voteReview(@Nullable Long reviewId, boolean like, @NonNull Consumer<ReviewVoteResponse> consumer) {
        // like is a primitive boolean, so every vote is either useful or not useful; there is no
        // neutral value to send.
        api.voteReviewUseful(reviewId, like)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }

    public void addReviewComment(@Nullable Long reviewId, @Nullable String text, @NonNull Consumer<Boolean> consumer) {
        // The consumer gets the service's Boolean result; the text is sent unchecked, null
        // included.
        api.addReviewComment(reviewId, text)
                .observeOn(MainThreadSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(consumer, errorListener);
    }
}
