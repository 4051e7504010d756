package kz.prividex.mobile.model.entities;

/**
 * A reason for cancelling an order or goods. An id of -1 is the free-text "other" reason, whose
 * text the user writes.
 */
public class CancelReason {
    private Integer id;
    private String title;
    private String text;

    public CancelReason() {
    }

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setId(int id) {
        this.id = id;
    }
}
