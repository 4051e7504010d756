/*
 * Holds a courier's name, phone and image as strings; only getters are declared, and each returns
 * null until the field is set.
 */
package kz.prividex.mobile.model.entities;

/**
 * The courier delivering an order.
 */
public class CarrierInfo {
    private String name;
    private String phone;
    private String image;

    public CarrierInfo() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getImage() {
        return image;
    }
}
