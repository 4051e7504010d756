/*
 * Read-only description of one product: availability, string prices, ids, images, rating, cart
 * attributes and flag markers. Three nested holder types carry the image url, titled attribute
 * values and marker styling. There are no setters or constructor arguments, so every field keeps
 * its default unless it is set by reflection.
 */
package kz.prividex.mobile.model.entities.reviews.list;

public class ProduceHeader {

    private String available;
    private AttributesCart[] attributesCart;
    /**
     * Boxed Integers here stay null when absent, unlike primitives, which would read 0.
     */
    private Integer discount;
    private FlagMarkers[] flagMarkers;
    private Integer idParent;
    private Integer idProduce;
    private String name;
    private String[] nameExtra;
    /**
     * Prices are kept as strings, so this class does no arithmetic or formatting on them.
     */
    private String price;
    private String priceDiscount;
    private String priceSaving;
    private Integer maximumOrder;
    private ImageMedium imageMedium;
    /**
     * imageSmall reuses the ImageMedium type, as imageBig and imageXsmall do below.
     */
    private ImageMedium imageSmall;
    private Integer rating;
    private Integer reviewsCount;
    private String deliveryDay;
    private Boolean deliveryInStore;
    private Boolean notDiscount;
    private ImageMedium imageBig;
    private ImageMedium imageXsmall;

    public AttributesCart[] getAttributesCart() {
        return attributesCart;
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

    public FlagMarkers[] getFlagMarkers() {
        return flagMarkers;
    }

    public Integer getIdParent() {
        return idParent;
    }

    public Integer getIdProduce() {
        return idProduce;
    }

    public ImageMedium getImageMedium() {
        return imageMedium;
    }

    public ImageMedium getImageSmall() {
        return imageSmall;
    }

    public Integer getMaximumOrder() {
        return maximumOrder;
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

    public String getPriceSaving() {
        return priceSaving;
    }

    public Integer getRating() {
        return rating;
    }

    /**
     * One url holder shared by all four image fields: medium, small, big and xsmall.
     */
    public static class ImageMedium {

        private String url;

        public String getUrl() {
            return url;
        }
    }

    /**
     * A titled attribute with two arrays of the same ValuesObject type, each of which may be null
     * independently of the other.
     */
    public static class AttributesCart {
        private String title;
        private ValuesObject[] values;
        private ValuesObject[] valuesObject;

        public String getTitle() {
            return title;
        }

        public ValuesObject[] getValues() {
            return values;
        }

        public ValuesObject[] getValuesObject() {
            return valuesObject;
        }

        /**
         * Carries only a name string.
         */
        public static class ValuesObject {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * All four members are plain strings, so color, position and shift are stored as given and not
     * parsed here.
     */
    public static class FlagMarkers {
        private String color;
        private String position;
        private String shift;
        private String text;

        public String getColor() {
            return color;
        }
        public String getPosition() {
            return position;
        }
        public String getShift() {
            return shift;
        }
        public String getText() {
            return text;
        }
    }
}
