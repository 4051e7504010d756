/*
 * Carries one product attribute: an id, a title, a typed array of values and a hidden-by-default
 * flag. writeToParcel sends them in that order and the Parcel constructor reads them in the same
 * order.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAttribute implements Parcelable {

  private Long id;
  private String title;
  private ProductAttributeValue[] values;
  private boolean hiddenDefault;

  public ProductAttribute() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A null id is written as a 0 byte only. Otherwise a 1 byte is followed by the long value.
    if (id == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(this.id);
    }
    dest.writeString(this.title);
    dest.writeTypedArray(values, flags);
    dest.writeByte(this.hiddenDefault ? (byte) 1 : (byte) 0);
  }

  protected ProductAttribute(Parcel in) {
    if (in.readByte() == 0) {
      id = null;
    } else {
      id = in.readLong();
    }
    this.title = in.readString();
    // ProductAttributeValue.CREATOR is needed because writeTypedArray stores no class names.
    this.values = in.createTypedArray(ProductAttributeValue.CREATOR);
    this.hiddenDefault = in.readByte() != 0;
  }

  public static final Creator<ProductAttribute> CREATOR = new Creator<ProductAttribute>() {
    @Override
    public ProductAttribute createFromParcel(Parcel source) {
      return new ProductAttribute(source);
    }

    @Override
    public ProductAttribute[] newArray(int size) {
      return new ProductAttribute[size];
    }
  };

  /**
   * Autoboxes the primitive field, so the result is never null.
   */
  public Boolean getHiddenDefault() {
    return hiddenDefault;
  }

  public Long getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public ProductAttributeValue[] getValues() {
    return values;
  }

  /**
   * Unboxes into a primitive field, so passing null throws NullPointerException.
   */
  public void setHiddenDefault(Boolean hiddenDefault) {
    this.hiddenDefault = hiddenDefault;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setValues(ProductAttributeValue[] values) {
    this.values = values;
  }

}
