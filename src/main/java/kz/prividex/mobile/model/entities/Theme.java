/*
 * Plain holder for a UI theme made of a colour set and a logo, with getters and setters and no
 * parsing or checks.
 */
package kz.prividex.mobile.model.entities;

public class Theme {
    private ThemeColors colors;
    private ThemeLogo logo;

    public ThemeColors getColors() {
        return colors;
    }

    public ThemeLogo getLogo() {
        return logo;
    }

    public void setColors(ThemeColors colors) {
        this.colors = colors;
    }

    public void setLogo(ThemeLogo logo) {
        this.logo = logo;
    }
}
