package kz.prividex.mobile.model.entities.reviews.list;

public class SortOrder {
    private String field;
    private String name;

    public SortOrder() {
    }

    public SortOrder(String name) {
        this.name = name;
    }

    public String getField() {
        return field;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns name alone, which stays null on a no-arg instance unless assigned.
     */
    @Override
    public String toString() {
        return name;
    }
}
