/*
 * Mutable holder of an order rating: the score, a comment, a date as a Long and a display form of
 * that date. The fields are package-private and boxed, so an unset value is null rather than zero.
 */
package kz.prividex.mobile.model.entities;

public class OrderRatingData
{
    String commentary;
    Long date;
    String dateView;
    Integer rate;

    public String getCommentary()
    {
        return commentary;
    }

    public Long getDate()
    {
        return date;
    }

    public String getDateView()
    {
        return dateView;
    }

    public Integer getRate()
    {
        return rate;
    }

    public void setCommentary(String commentary) {
        this.commentary = commentary;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDateView(String dateView) {
        this.dateView = dateView;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }
}
