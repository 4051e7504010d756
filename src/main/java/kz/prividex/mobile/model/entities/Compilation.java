/*
 * Carries a product selection: an int id, url, image, title, description, discount text, a button
 * with its own URL and title, status, type, gradientFrom and gradientTo strings, and the produces
 * array of ProductShort. Every field except id and produces is a string, and the class offers
 * getters only.
 */
package kz.prividex.mobile.model.entities;

public class Compilation {
    /**
     * A primitive int, so it reads as 0 when no value was set.
     */
    private int id;
    private String url;
    private String image;
    private String title;
    private String description;
    private String discount;
    private String buttonUrl;
    private String buttonTitle;
    private String status;
    private String type;
    private String gradientFrom;
    private String gradientTo;
    private ProductShort[] produces;

    public String getButtonTitle() {
        return buttonTitle;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public String getGradientFrom() {
        return gradientFrom;
    }

    public String getGradientTo() {
        return gradientTo;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public ProductShort[] getProduces() {
        return produces;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
