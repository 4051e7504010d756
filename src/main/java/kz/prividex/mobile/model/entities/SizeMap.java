package kz.prividex.mobile.model.entities;

/**
 * A size chart: the column titles, the rows of values and a description.
 */
public class SizeMap {
    private SizeMapTitle[] titles;
    private SizeMapValue[] values;
    private String description;

    public SizeMap() {
    }

    public SizeMapTitle[] getTitles() {
        return titles;
    }

    public SizeMapValue[] getValues() {
        return values;
    }

    public String getDescription() {
        return description;
    }
}
