package kz.prividex.mobile.model.entities;

/**
 * An extra line of an order status; type says how it is shown, url where it leads.
 */
public class OrderStatusItem {
    private String type;
    private String value;
    private String valueHelp;
    private String url;

    public OrderStatusItem() {
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueHelp() {
        return valueHelp;
    }

    public String getUrl() {
        return url;
    }
}
