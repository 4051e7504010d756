/*
 * Holds vote totals for a review as positive, negative and useful counts; there are no setters,
 * and each count is 0 unless filled in.
 */
package kz.prividex.mobile.model.entities;

public class ReviewVoteResponse {
    private int positive;
    private int negative;
    private int useful;

    public ReviewVoteResponse() {
    }

    public int getNegative() {
        return negative;
    }

    public int getPositive() {
        return positive;
    }

    public int getUseful() {
        return useful;
    }
}
