/*
 * Holds a full product record that is mapped from JSON through Gson field names and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor form a pair. Both
 * handle the same fields in the same order, and a presence byte comes before every nullable boxed
 * number, so a field added to one must be added to the other at the same position. The features,
 * grouped products, review statistics and both downsection fields are never written to the parcel,
 * so they come back null after a round trip. The only setters are for the cart flag, the cart
 * count and the favorite flag.
 */
package kz.prividex.mobile.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Product implements Parcelable {

  private Long idProduce;
  private Long idParent;
  private Long idSupplier;

  private String name;
  private String description;
  private String[] nameExtra;
  private String price;
  private String priceFrom;
  private String priceFromDiscount;
  private String priceDiscount;
  private String countDiscount;
  private String priceSaving;
  private String priceFromSaving;
  private Integer discount;
  private Integer maxDiscount;
  private String deliveryDay;
  private String deliveryDayDays;
  /**
   * The JSON key showActivationDate fills this field, even though the Java name differs from the
   * key.
   */
  @SerializedName("showActivationDate")
  private String saleStartDate;
  private String available;
  private Float rating;
  private String image;
  private ImageWrap imageBig;
  private ImageWrap imageMedium;
  private ImageWrap imageSmall;
  private ImageWrap[] photos;
  private Person[] persons;
  private Publisher[] publishers;
  private FlagMarker[] flagMarkers;
  private ImageWrap[] contentsImages;
  private Integer maximumOrder;
  private Integer weightProduce;
  private ProductAttribute[] attributes;
  /**
   * Filled from the groupedAttributes key. It is not parceled, so a Product rebuilt through
   * CREATOR has it null.
   */
  @SerializedName("groupedAttributes")
  private ProductFeature[] features;
  /**
   * Filled from the groupedProducts key. Like features, it is left out of the parcel.
   */
  @SerializedName("groupedProducts")
  private FeaturedProduct[] featuredProducts;
  private ProductAttribute[] attributesCart;
  private Review[] reviews;
  private String subscribeDate;
  private int reviewsCount;
  /**
   * Not written by writeToParcel, so it is null in a parceled copy.
   */
  private ReviewsInfo reviewsStatistic;
  private boolean inCart;
  private int inCartCount;
  private boolean notSale;
  private boolean notDiscount;
  private boolean notDeliveredByMail;
  private boolean inOrder;
  private boolean deliveryInStore;
  private boolean visible;
  private Long idSizemap;
  private ProductMisc[] misc;
  private String hashState;

  /**
   * A list of category arrays. Neither this field nor downsectionsShortcuts is parceled.
   */
  private ArrayList<Category[]> downsections;
  private CategoryShortcut[] downsectionsShortcuts;

  /**
   * Written last by writeToParcel and read last by the Parcel constructor, directly after
   * hashState.
   */
  private boolean inFavorites;

  @Override
  public int describeContents() {
    return 0;
  }

  public Product() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // A nullable Long is written as a presence byte: 0 alone for null, or 1 followed by the value.
    // For idProduce = 42 the parcel gets 1 then 42L. The reader must consume exactly these bytes,
    // or every later field shifts.
    if (idProduce == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(idProduce);
    }
    if (idParent == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(idParent);
    }
    if (idSupplier == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(idSupplier);
    }
    // writeString encodes null by itself, so Strings need no presence byte.
    dest.writeString(this.name);
    dest.writeString(this.description);
    // A null array is recorded as such and comes back null from createStringArray.
    dest.writeStringArray(this.nameExtra);
    dest.writeString(this.price);
    dest.writeString(this.priceFrom);
    dest.writeString(this.priceFromDiscount);
    dest.writeString(this.priceDiscount);
    dest.writeString(this.countDiscount);
    dest.writeString(this.priceSaving);
    dest.writeString(this.priceFromSaving);
    // Integer fields use the same 0/1 presence byte, followed by writeInt only when the value is
    // non-null.
    if (discount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(this.discount);
    }
    if (maxDiscount == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(this.maxDiscount);
    }
    dest.writeString(this.deliveryDay);
    dest.writeString(this.deliveryDayDays);
    dest.writeString(this.saleStartDate);
    dest.writeString(this.available);
    // A nullable Float rating uses the presence byte too, followed by writeFloat.
    if (rating == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeFloat(this.rating);
    }
    dest.writeString(this.image);
    // writeParcelable also stores the class name, which is why the reader passes a class loader.
    dest.writeParcelable(imageBig, flags);
    dest.writeParcelable(imageMedium, flags);
    dest.writeParcelable(imageSmall, flags);
    // writeTypedArray stores the length, or a null marker, and then each element without a class
    // name. The reader therefore needs the matching element CREATOR, in the same order.
    dest.writeTypedArray(photos, flags);
    dest.writeTypedArray(persons, flags);
    dest.writeTypedArray(publishers, flags);
    dest.writeTypedArray(flagMarkers, flags);
    dest.writeTypedArray(contentsImages, flags);
    if (maximumOrder == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(this.maximumOrder);
    }
    if (weightProduce == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeInt(this.weightProduce);
    }
    dest.writeTypedArray(attributes, flags);
    dest.writeTypedArray(attributesCart, flags);
    dest.writeTypedArray(reviews, flags);
    dest.writeString(this.subscribeDate);
    // Primitive ints cannot be null, so they are written directly.
    dest.writeInt(this.reviewsCount);
    // Booleans become one byte each, 1 or 0, and are read back with != 0.
    dest.writeByte(this.inCart ? (byte) 1 : (byte) 0);
    dest.writeInt(this.inCartCount);
    dest.writeByte(this.notSale ? (byte) 1 : (byte) 0);
    dest.writeByte(this.notDiscount ? (byte) 1 : (byte) 0);
    dest.writeByte(this.notDeliveredByMail ? (byte) 1 : (byte) 0);
    dest.writeByte(this.inOrder ? (byte) 1 : (byte) 0);
    dest.writeByte(this.deliveryInStore ? (byte) 1 : (byte) 0);
    dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
    if (idSizemap == null) {
      dest.writeByte((byte) (0));
    } else {
      dest.writeByte((byte) (1));
      dest.writeLong(idSizemap);
    }
    dest.writeTypedArray(misc, flags);
    dest.writeString(hashState);
    // Must stay the final write, matching the final read in the Parcel constructor.
    dest.writeByte((byte) (inFavorites ? 1 : 0));
  }

  /**
   * Reads the fields back in exactly the order writeToParcel wrote them. Reordering one read makes
   * all the following reads land in the wrong fields.
   */
  protected Product(Parcel in) {

    // A 0 byte means null was written and no value follows.
    if (in.readByte() == 0) {
      idProduce = null;
    } else {
      idProduce = in.readLong();
    }
    if (in.readByte() == 0) {
      idParent = null;
    } else {
      idParent = in.readLong();
    }
    if (in.readByte() == 0) {
      idSupplier = null;
    } else {
      idSupplier = in.readLong();
    }
    this.name = in.readString();
    this.description = in.readString();
    this.nameExtra = in.createStringArray();
    this.price = in.readString();
    this.priceFrom = in.readString();
    this.priceFromDiscount = in.readString();
    this.priceDiscount = in.readString();
    this.countDiscount = in.readString();
    this.priceSaving = in.readString();
    this.priceFromSaving = in.readString();
    if (in.readByte() == 0) {
      discount = null;
    } else {
      discount = in.readInt();
    }
    if (in.readByte() == 0) {
      maxDiscount = null;
    } else {
      maxDiscount = in.readInt();
    }
    this.deliveryDay = in.readString();
    this.deliveryDayDays = in.readString();
    this.saleStartDate = in.readString();
    this.available = in.readString();
    if (in.readByte() == 0) {
      rating = null;
    } else {
      rating = in.readFloat();
    }
    this.image = in.readString();
    // The ImageWrap class loader lets readParcelable resolve the class name stored in the stream.
    this.imageBig = in.readParcelable(ImageWrap.class.getClassLoader());
    this.imageMedium = in.readParcelable(ImageWrap.class.getClassLoader());
    this.imageSmall = in.readParcelable(ImageWrap.class.getClassLoader());
    // Returns null when a null array was written, mirroring writeTypedArray.
    this.photos = in.createTypedArray(ImageWrap.CREATOR);
    this.persons = in.createTypedArray(Person.CREATOR);
    this.publishers = in.createTypedArray(Publisher.CREATOR);
    this.flagMarkers = in.createTypedArray(FlagMarker.CREATOR);
    this.contentsImages = in.createTypedArray(ImageWrap.CREATOR);
    if (in.readByte() == 0) {
      maximumOrder = null;
    } else {
      maximumOrder = in.readInt();
    }
    if (in.readByte() == 0) {
      weightProduce = null;
    } else {
      weightProduce = in.readInt();
    }
    // attributes and attributesCart share ProductAttribute.CREATOR, so only their position in the
    // stream tells them apart.
    this.attributes = in.createTypedArray(ProductAttribute.CREATOR);
    this.attributesCart = in.createTypedArray(ProductAttribute.CREATOR);
    this.reviews = in.createTypedArray(Review.CREATOR);
    this.subscribeDate = in.readString();
    this.reviewsCount = in.readInt();
    this.inCart = in.readByte() != 0;
    this.inCartCount = in.readInt();
    this.notSale = in.readByte() != 0;
    this.notDiscount = in.readByte() != 0;
    this.notDeliveredByMail = in.readByte() != 0;
    this.inOrder = in.readByte() != 0;
    this.deliveryInStore = in.readByte() != 0;
    this.visible = in.readByte() != 0;
    if (in.readByte() == 0) {
      idSizemap = null;
    } else {
      idSizemap = in.readLong();
    }
    this.misc = in.createTypedArray(ProductMisc.CREATOR);
    this.hashState = in.readString();
    this.inFavorites = in.readByte() != 0;
  }

  /**
   * Android looks this field up to rebuild Product instances from a Parcel, and newArray sizes
   * typed arrays of them.
   */
  public static final Creator<Product> CREATOR = new Creator<Product>() {
    @Override
    public Product createFromParcel(Parcel source) {
      return new Product(source);
    }

    @Override
    public Product[] newArray(int size) {
      return new Product[size];
    }
  };

  public ProductAttribute[] getAttributes() {
    return attributes;
  }

  public ProductAttribute[] getAttributesCart() {
    return attributesCart;
  }

  public String getAvailable() {
    return available;
  }

  public ImageWrap[] getContentsImages() {
    return contentsImages;
  }

  public String getCountDiscount() {
    return countDiscount;
  }

  public String getDeliveryDay() {
    return deliveryDay;
  }

  public String getDeliveryDayDays() {
    return deliveryDayDays;
  }

  public String getDescription() {
    return description;
  }

  public Integer getDiscount() {
    return discount;
  }

  /**
   * Returns the stored list itself, so changes made by the caller alter this Product.
   */
  public ArrayList<Category[]> getDownsections() {
    return downsections;
  }

  public CategoryShortcut[] getDownsectionsShortcuts() {
    return downsectionsShortcuts;
  }

  public FeaturedProduct[] getFeaturedProducts() {
    return featuredProducts;
  }

  public ProductFeature[] getFeatures() {
    return features;
  }

  public FlagMarker[] getFlagMarkers() {
    return flagMarkers;
  }

  public String getHashState() {
    return hashState;
  }

  public Long getIdParent() {
    return idParent;
  }

  public Long getIdProduce() {
    return idProduce;
  }

  public Long getIdSizemap() {
    return idSizemap;
  }

  public Long getIdSupplier() {
    return idSupplier;
  }

  public String getImage() {
    return image;
  }

  public ImageWrap getImageBig() {
    return imageBig;
  }

  public ImageWrap getImageMedium() {
    return imageMedium;
  }

  public ImageWrap getImageSmall() {
    return imageSmall;
  }

  /**
   * Returns the same field as isInCart.
   */
  public boolean getInCart() {
    return inCart;
  }

  public int getInCartCount() {
    return inCartCount;
  }

  public Integer getMaxDiscount() {
    return maxDiscount;
  }

  public Integer getMaximumOrder() {
    return maximumOrder;
  }

  public ProductMisc[] getMisc() {
    return misc;
  }

  public String getName() {
    return name;
  }

  public String[] getNameExtra() {
    return nameExtra;
  }

  public Person[] getPersons() {
    return persons;
  }

  public ImageWrap[] getPhotos() {
    return photos;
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

  public String getPriceFromSaving() {
    return priceFromSaving;
  }

  public String getPriceSaving() {
    return priceSaving;
  }

  public Publisher[] getPublishers() {
    return publishers;
  }

  public Float getRating() {
    return rating;
  }

  public Review[] getReviews() {
    return reviews;
  }

  public int getReviewsCount() {
    return reviewsCount;
  }

  public ReviewsInfo getReviewsStatistic() {
    return reviewsStatistic;
  }

  public String getSaleStartDate() {
    return saleStartDate;
  }

  public String getSubscribeDate() {
    return subscribeDate;
  }

  public Integer getWeightProduce() {
    return weightProduce;
  }

  public boolean isDeliveryInStore() {
    return deliveryInStore;
  }

  public boolean isInCart() {
    return inCart;
  }

  public boolean isInFavorites() {
    return inFavorites;
  }

  public boolean isInOrder() {
    return inOrder;
  }

  public boolean isNotDeliveredByMail() {
    return notDeliveredByMail;
  }

  public boolean isNotDiscount() {
    return notDiscount;
  }

  public boolean isNotSale() {
    return notSale;
  }

  public boolean isVisible() {
    return visible;
  }

  /**
   * The cart flag, the cart count and the favorite flag are the only fields that can change after
   * construction. A change appears in a parcel only if it is made before writeToParcel runs.
   */
  public void setInCart(boolean inCart) {
    this.inCart = inCart;
  }

  public void setInCartCount(int inCartCount) {
    this.inCartCount = inCartCount;
  }

  public void setInFavorites(boolean inFavorites) {
    this.inFavorites = inFavorites;
  }

}
