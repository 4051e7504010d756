/*
 * Pairs a display name with a field string; only the name can be changed after construction.
 */
package kz.prividex.mobile.model.entities;

public class SortOrder {
    private String field;
    private String name;

    public SortOrder() {
    }

    /**
     * Sets only name; field stays null.
     */
    public SortOrder(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns only name, so string conversion shows the name, and toString returns null when name
     * was never set.
     */
    @Override
    public String toString() {
        return name;
    }
}
