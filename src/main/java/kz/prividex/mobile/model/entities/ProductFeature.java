/*
 * Holds one grouped product feature read from JSON, with its id taken from the attributeId key. It
 * can report whether any of its values carries an image.
 */
package kz.prividex.mobile.model.entities;

import util.CommonUtils;

import com.google.gson.annotations.SerializedName;

public class ProductFeature {

  @SerializedName("attributeId")
  private String featureId;
  private String title;
  private FeatureValue[] values;

  /**
   * Stops at the first value with a non-null image. It returns false when the array fails the
   * CommonUtils check or when no value has an image.
   */
  public boolean hasImageValues() {
    if (CommonUtils.isNotEmptyArray(values)) {
      for (FeatureValue v : values) {
        if (v.getImage() != null) {
          return true;
        }
      }
    }
    return false;
  }

  public String getFeatureId() {
    return featureId;
  }

  public String getTitle() {
    return title;
  }

  public FeatureValue[] getValues() {
    return values;
  }

  public void setFeatureId(String featureId) {
    this.featureId = featureId;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValues(FeatureValue[] values) {
    this.values = values;
  }

}
