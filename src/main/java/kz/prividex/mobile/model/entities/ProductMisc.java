/*
 * An immutable parcelable triple of title, content and position strings.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductMisc implements Parcelable {

  /**
   * The final fields are assigned only in the Parcel constructor, which is the sole constructor,
   * so the values read from the parcel are fixed for the object's life.
   */
  private final String title;
  private final String content;
  private final String position;

  protected ProductMisc(Parcel in) {
    title = in.readString();
    content = in.readString();
    position = in.readString();
  }

  /**
   * The write order title, content, position must match the read order in the constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(content);
    dest.writeString(position);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<ProductMisc> CREATOR = new Creator<ProductMisc>() {
    @Override
    public ProductMisc createFromParcel(Parcel in) {
      return new ProductMisc(in);
    }

    @Override
    public ProductMisc[] newArray(int size) {
      return new ProductMisc[size];
    }
  };

  public String getContent() {
    return content;
  }

  public String getPosition() {
    return position;
  }

  public String getTitle() {
    return title;
  }
}
