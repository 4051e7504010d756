/*
 * A parcelable holder for a flag's position, color and text. writeToParcel and the Parcel
 * constructor both use the order int, int, string.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductFlag implements Parcelable {

  private int position;
  private int color;
  private String text;

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(position);
    dest.writeInt(color);
    dest.writeString(text);
  }

  /**
   * This is the only declared constructor and it is private, so outside reflection, instances come
   * only from CREATOR reading a Parcel. The setters can still change the values afterwards.
   */
  private ProductFlag(Parcel in) {
    this.position = in.readInt();
    this.color = in.readInt();
    this.text = in.readString();
  }

  public static final Parcelable.Creator<ProductFlag> CREATOR = new Parcelable.Creator<ProductFlag>() {
    @Override
    public ProductFlag createFromParcel(Parcel source) {
      return new ProductFlag(source);
    }

    @Override
    public ProductFlag[] newArray(int size) {
      return new ProductFlag[size];
    }
  };

  public int getColor() {
    return color;
  }

  public int getPosition() {
    return position;
  }

  public String getText() {
    return text;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setText(String text) {
    this.text = text;
  }

}
