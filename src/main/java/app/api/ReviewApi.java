package app.api;

import java.util.List;

import kz.prividex.mobile.model.entities.Review;
import kz.prividex.mobile.model.entities.ReviewComment;
import kz.prividex.mobile.model.entities.ReviewVoteResponse;

import uf.t_2;

import ze.d0_2;
import ze.z_2;

/**
 * Keys and trailing slashes in paths are sent as written and differ between calls; keep them
 * exact.
 */
public interface ReviewApi {
    @uf.f_2("/review/list")
    bb.l_2<Review[]> getProductReviews(
            @t_2("idProduct") Long productId,
            @t_2("limit") int limit,
            @t_2("offset") int offset
    );

    @uf.e_2
    @uf.o_2("/review/commentadd/")
    bb.l_2<Boolean> addReviewComment(
            @uf.c_2("idReview") Long reviewId,
            @uf.c_2("text") String text
    );

    @uf.f_2("/review/comments")
    bb.l_2<ReviewComment[]> getReviewComments(
            @t_2("idReview") Long reviewId,
            @t_2("limit") int limit,
            @t_2("offset") int offset
    );

    /**
     * Unlike the other calls, each value is a separate d0_2 part and the result type is bb.h_2.
     */
    @uf.l_2
    @uf.o_2("/review/reviewadd/")
    bb.h_2<Boolean> addReview(
            @uf.q_2("idProduct") d0_2 productId,
            @uf.q_2("text") d0_2 text,
            @uf.q_2("rate") d0_2 rate,
            @uf.q_2 List<z_2.c_2> files
    );

    @uf.e_2
    @uf.o_2("/review/useful/")
    bb.l_2<ReviewVoteResponse> voteReviewUseful(
            @uf.c_2("idReview") Long reviewId,
            @uf.c_2("useful") boolean isUseful
    );

    @uf.f_2("/review/my")
    bb.l_2<Review[]> getMyReviews(
            @t_2("limit") int limit,
            @t_2("offset") int offset
    );

    @uf.f_2("/review/get")
    bb.l_2<Review> getReview(@t_2("idReview") Long reviewId);
}
