package kz.prividex.mobile.model.entities;

/**
 * One row of an order summary (address, delivery, payment, ...). valueColor names the colour of
 * the value, and edit marks rows the user may change.
 */
public class DeliveryItem {
    private String id;
    private String type;
    private String title;
    private String value;
    private String valueHelp;
    private String valueColor;
    private boolean edit;

    public DeliveryItem() {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getValueHelp() {
        return valueHelp;
    }

    public String getValueColor() {
        return valueColor;
    }

    public boolean isEdit() {
        return edit;
    }
}
