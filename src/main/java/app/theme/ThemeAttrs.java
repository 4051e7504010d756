package app.theme;

/**
 * Styleable attribute ids and the indices of their values in a
 * {@link android.content.res.TypedArray}.
 */
public final class ThemeAttrs {
    /**
     * Each INDEX_n constant is the position of an id in this array, so reordering or inserting ids
     * shifts every lookup that uses these indices.
     */
    public static final int[] ATTRS = {
            2130968788, 2130968789, 2130968790, 2130968791};
    public static final int INDEX_0 = 0;
    public static final int INDEX_1 = 1;
    public static final int INDEX_2 = 2;
    public static final int INDEX_3 = 3;
}
