/*
 * Read-only order status made of state, image, title, description, color and an array of
 * OrderStatusItem, with no setters.
 */
package kz.prividex.mobile.model.entities;

public class OrderStatus
{
    /**
     * String values that color can hold. getColor returns the raw string, so compare it to these
     * with equals.
     */
    public final static String COLOR_SUCCESS = "success";
    public final static String COLOR_WARNING = "warning";
    public final static String COLOR_DANGER = "danger";

    String state;
    String image;
    String title;
    String description;
    String color;
    OrderStatusItem[] items;

    public String getColor()
    {
        return color;
    }

    public String getDescription()
    {
        return description;
    }

    public String getImage()
    {
        return image;
    }

    public OrderStatusItem[] getItems()
    {
        return items;
    }

    public String getState()
    {
        return state;
    }

    public String getTitle()
    {
        return title;
    }
}
