package kz.prividex.mobile.model.entities;

/**
 * The logo of a theme. Nothing reads its content.
 */
public class ThemeLogo {
}
