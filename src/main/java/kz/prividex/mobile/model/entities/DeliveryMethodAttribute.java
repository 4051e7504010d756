/*
 * Pairs a title with a value string, plus a type string, for one delivery method attribute.
 */
package kz.prividex.mobile.model.entities;

public class DeliveryMethodAttribute {
    private String value;
    private String title;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
