/*
 * Holds a splash banner's image, its showTime and a link url; showTime is boxed, so null means no
 * time was given, and every field has a setter.
 */
package kz.prividex.mobile.model.entities;

public class SplashBanner {
    String image;
    Integer showTime;
    String url;

    public SplashBanner() {
    }

    public String getImage() {
        return this.image;
    }

    public Integer getShowTime() {
        return this.showTime;
    }

    public String getUrl() {
        return url;
    }


    public void setImage(String image) {
        this.image = image;
    }

    public void setShowTime(Integer showTime) {
        this.showTime = showTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
