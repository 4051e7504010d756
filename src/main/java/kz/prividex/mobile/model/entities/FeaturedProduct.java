/*
 * Pairs a product id with its attribute values and two availability flags, all of which can be
 * replaced through setters.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class FeaturedProduct {
    /**
     * Boxed Boolean, so an absent value is null rather than false; unboxing a null throws.
     */
    private Boolean available;
    private Boolean availableHide;
    private Long id;
    /**
     * Gson fills values from the JSON key "attributes".
     */
    @SerializedName(value = "attributes")
    private FeatureValue[] values;

    public Boolean getAvailable() {
        return available;
    }

    public Boolean getAvailableHide() {
        return availableHide;
    }

    public Long getId() {
        return id;
    }

    public FeatureValue[] getValues() {
        return values;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public void setAvailableHide(Boolean availableHide) {
        this.availableHide = availableHide;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setValues(FeatureValue[] values) {
        this.values = values;
    }
}
