/*
 * Describes one selectable value of a product attribute, with flags for whether it is selected,
 * enabled and in stock. The copy constructor duplicates every field, so a caller can flip those
 * flags or change the title and image on a copy without touching the source object.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class FeatureValue {
    /**
     * Filled from the JSON key "attributeId"; final, so it can't change after construction.
     */
    @SerializedName(value = "attributeId")
    private final String featureId;
    /**
     * Filled from the JSON key "id"; final like featureId.
     */
    @SerializedName(value = "id")
    private final String valueId;
    private String title;
    private String image;
    private boolean isSelected;
    private boolean isEnabled;
    private boolean isInStock;

    /**
     * Copies all seven fields one by one, and src must be non-null. The String references are
     * shared, which is harmless because strings are immutable.
     */
    public FeatureValue(FeatureValue src) {
        this.featureId = src.featureId;
        this.valueId = src.valueId;
        this.title = src.title;
        this.image = src.image;
        this.isSelected = src.isSelected;
        this.isEnabled = src.isEnabled;
        this.isInStock = src.isInStock;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getValueId() {
        return valueId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public boolean isInStock() {
        return isInStock;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setEnabled(boolean enabled) {
        isEnabled = enabled;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInStock(boolean inStock) {
        isInStock = inStock;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
