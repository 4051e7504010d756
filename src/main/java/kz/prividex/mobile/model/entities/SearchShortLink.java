/*
 * Holds a shortcut's link and label, fixed at construction; badge has no setter and stays null on
 * constructed objects.
 */
package kz.prividex.mobile.model.entities;

public class SearchShortLink {
    private Integer badge;
    private final String link;
    private final String text;

    public SearchShortLink(String link, String text) {
        this.link = link;
        this.text = text;
    }

    public Integer getBadge() {
        return this.badge;
    }

    public String getLink() {
        return this.link;
    }

    public String getText() {
        return this.text;
    }
}
