/*
 * Represents one selectable delivery day: a value string, a display title and description, a
 * selected flag and the DeliveryTime slots for that day in hours. Every field has a setter, so
 * selected can be changed after the object is loaded.
 */
package kz.prividex.mobile.model.entities;

public class DeliveryDate {
    private String value;
    private boolean selected;
    private String title;
    private String description;
    private DeliveryTime[] hours;

    public String getDescription() {
        return description;
    }

    public DeliveryTime[] getHours() {
        return hours;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHours(DeliveryTime[] hours) {
        this.hours = hours;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }


}
