package kz.prividex.mobile.model.entities;

/**
 * Header colours of a theme. Nothing reads its content.
 */
public class ColorHeader {
}
