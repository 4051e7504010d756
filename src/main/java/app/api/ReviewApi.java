/*
 * Declares Retrofit calls for product reviews: paged lists per product and for the current user,
 * single reviews, comments, usefulness votes, and posting a review with attached files. All but
 * addReview are GETs or form POSTs returning a Single.
 */
package app.api;

import java.util.List;

import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.entities.ReviewComment;
import kz.prividex.mobile.model.entities.ReviewVoteResponse;

import retrofit2.http.Query;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ReviewApi {
    /**
     * limit and offset are primitive ints and always sent; for example offset 0 with limit 10
     * returns the first 10 reviews.
     */
    @GET("/review/list")
    Single<Review[]> getProductReviews(
            @Query("idProduct") Long productId,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Posts one comment text for the review with the given id.
     */
    @FormUrlEncoded
    @POST("/review/commentadd/")
    Single<Boolean> addReviewComment(
            @Field("idReview") Long reviewId,
            @Field("text") String text
    );

    /**
     * Comments are paged like reviews, by limit and offset.
     */
    @GET("/review/comments")
    Single<ReviewComment[]> getReviewComments(
            @Query("idReview") Long reviewId,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Unlike the other calls, each value is a separate RequestBody part and the result type is Observable.
     */
    @Multipart
    @POST("/review/reviewadd/")
    Observable<Boolean> addReview(
            @Part("idProduct") RequestBody productId,
            @Part("text") RequestBody text,
            @Part("rate") RequestBody rate,
            @Part List<MultipartBody.Part> files
    );

    /**
     * isUseful is a primitive boolean, so each vote sends true or false explicitly.
     */
    @FormUrlEncoded
    @POST("/review/useful/")
    Single<ReviewVoteResponse> voteReviewUseful(
            @Field("idReview") Long reviewId,
            @Field("useful") boolean isUseful
    );

    /**
     * The reviews of the current user, identified only through the session headers.
     */
    @GET("/review/my")
    Single<Review[]> getMyReviews(
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /**
     * Fetches one review by id.
     */
    @GET("/review/get")
    Single<Review> getReview(@Query("idReview") Long reviewId);
}
