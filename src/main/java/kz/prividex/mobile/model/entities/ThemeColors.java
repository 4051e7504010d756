/*
 * Holds a theme's header colour settings in one field, with no logic of its own.
 */
package kz.prividex.mobile.model.entities;

public class ThemeColors {
    private ColorHeader header;

    public ColorHeader getHeader() {
        return header;
    }

    public void setHeader(ColorHeader header) {
        this.header = header;
    }
}
