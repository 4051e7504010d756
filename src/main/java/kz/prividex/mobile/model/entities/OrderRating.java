package kz.prividex.mobile.model.entities;

/**
 * The rating an order asks for. maybeAdd tells whether the user may still rate it; rating holds
 * the mark the user chose.
 */
public class OrderRating {
    private Long orderId;
    private String title;
    private String name;
    private String image;
    private boolean maybeAdd;
    private Integer rating;

    public OrderRating() {
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public boolean getMaybeAdd() {
        return maybeAdd;
    }

    public Integer getRating() {
        return rating;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
