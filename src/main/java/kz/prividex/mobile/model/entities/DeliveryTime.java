package kz.prividex.mobile.model.entities;

/**
 * A time slot of a DeliveryDate, from and to in the shown form; value is what is sent back.
 */
public class DeliveryTime {
    private String from;
    private String to;
    private String value;
    private boolean selected;

    public DeliveryTime() {
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }
}
