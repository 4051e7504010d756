/*
 * Holds what a session carries: the session string and numeric id, the user, cart, location and a
 * splash banner. Only the banner has a setter, so it is the one part that can be replaced after
 * the object exists.
 */
package kz.prividex.mobile.model.entities;

public class Session {
    private SplashBanner banner;
    private Cart cart;
    private Integer idSessions;
    private UserLocation location;
    private String session;
    private User user;

    public Session() {
    }

    public SplashBanner getBanner() {
        return this.banner;
    }

    public Cart getCart() {
        return this.cart;
    }

    public Integer getIdSessions() {
        return this.idSessions;
    }

    public UserLocation getLocation() {
        return this.location;
    }

    public String getSession() {
        return this.session;
    }

    public User getUser() {
        return this.user;
    }

    public void setBanner(SplashBanner splashBanner) {
        this.banner = splashBanner;
    }

}
