package kz.prividex.mobile.model.entities;

/**
 * Review statistics of a product: the review count and how many reviews gave each mark.
 */
public class ReviewsInfo {
    private int count;
    private int mark1;
    private int mark2;
    private int mark3;
    private int mark4;
    private int mark5;

    public ReviewsInfo() {
    }

    public int getCount() {
        return count;
    }

    public int getMark1() {
        return mark1;
    }

    public int getMark2() {
        return mark2;
    }

    public int getMark3() {
        return mark3;
    }

    public int getMark4() {
        return mark4;
    }

    public int getMark5() {
        return mark5;
    }
}
