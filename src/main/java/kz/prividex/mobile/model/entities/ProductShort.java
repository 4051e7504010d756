/*
 * A light product summary for list screens, filled from JSON, with a selection flag that exists
 * only on the client. DIFF_CALLBACK lets a RecyclerView list compare old and new summaries: rows
 * first match by product id, then matched rows have their displayed fields checked. equals looks
 * only at idProduce.
 */
package kz.prividex.mobile.model.entities;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Arrays;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class ProductShort {

  @SerializedName("showActivationDate")
  private String saleStartDate;
  private Long idProduce;
  private String name;
  private String[] nameExtra;
  private String price;
  private String priceFrom;
  private String priceFromDiscount;
  private String priceDiscount;
  private Integer discount;
  private String deliveryDay;
  private Float rating;
  private String available;
  private ImageWrap imageMedium;
  private FlagMarker[] flagMarkers;
  private int reviewsCount;
  private boolean deliveryInStore;
  private boolean inFavorites;

  /**
   * Gson skips transient fields, so every parsed summary starts with false here, and only
   * setSelected changes it.
   */
  private transient boolean isSelected;

  /**
   * Item identity is compared by idProduce. Content is compared field by field, so a changed
   * price or favorite flag counts as changed content.
   */
  public static DiffUtil.ItemCallback<ProductShort> DIFF_CALLBACK = new DiffUtil.ItemCallback<ProductShort>() {
    @Override
    public boolean areContentsTheSame(ProductShort oldItem, ProductShort newItem) {
      // Starts with equals, which checks idProduce alone. Objects.equals treats two nulls as
      // equal, and Arrays.equals compares nameExtra element by element. Because isSelected is
      // included, toggling selection alone is reported as a content change and the row is rebound.
      // Example: the same id with price "100" against "90" gives false.
      return oldItem.equals(newItem)
          && Objects.equals(oldItem.saleStartDate, newItem.saleStartDate)
          && Objects.equals(oldItem.name, newItem.name)
          && Arrays.equals(oldItem.nameExtra, newItem.nameExtra)
          && Objects.equals(oldItem.price, newItem.price)
          && Objects.equals(oldItem.priceFrom, newItem.priceFrom)
          && Objects.equals(oldItem.priceFromDiscount, newItem.priceFromDiscount)
          && Objects.equals(oldItem.priceDiscount, newItem.priceDiscount)
          && Objects.equals(oldItem.discount, newItem.discount)
          && Objects.equals(oldItem.deliveryDay, newItem.deliveryDay)
          && Objects.equals(oldItem.rating, newItem.rating)
          && Objects.equals(oldItem.available, newItem.available)
          && oldItem.reviewsCount == newItem.reviewsCount
          && oldItem.deliveryInStore == newItem.deliveryInStore
          && oldItem.inFavorites == newItem.inFavorites
          && oldItem.isSelected == newItem.isSelected;
    }

    @Override
    public boolean areItemsTheSame(ProductShort oldItem, ProductShort newItem) {
      // Objects.equals also makes two summaries with null idProduce count as the same item.
      return Objects.equals(oldItem.idProduce, newItem.idProduce);
    }
  };


  /**
   * Two summaries of one product are equal even when their prices or flags differ, since only
   * idProduce is compared.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;

    ProductShort p = (ProductShort) o;
    return Objects.equals(p.idProduce, this.idProduce);
  }

  public String getAvailable() {
    return available;
  }

  public String getDeliveryDay() {
    return deliveryDay;
  }

  public Integer getDiscount() {
    return discount;
  }

  public FlagMarker[] getFlagMarkers() {
    return flagMarkers;
  }

  public Long getIdProduce() {
    return idProduce;
  }

  public ImageWrap getImageMedium() {
    return imageMedium;
  }

  public String getName() {
    return name;
  }

  public String[] getNameExtra() {
    return nameExtra;
  }

  public String getPrice() {
    return price;
  }

  public String getPriceDiscount() {
    return priceDiscount;
  }

  public String getPriceFrom() {
    return priceFrom;
  }

  public String getPriceFromDiscount() {
    return priceFromDiscount;
  }

  public Float getRating() {
    return rating;
  }

  public int getReviewsCount() {
    return reviewsCount;
  }

  public String getSaleStartDate() {
    return saleStartDate;
  }

  public boolean isDeliveryInStore() {
    return deliveryInStore;
  }

  public boolean isInFavorites() {
    return inFavorites;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setInFavorites(boolean inFavorites) {
    this.inFavorites = inFavorites;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }
}
