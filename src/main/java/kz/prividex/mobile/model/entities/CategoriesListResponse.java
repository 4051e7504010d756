package kz.prividex.mobile.model.entities;

/**
 * The categories of one menu level.
 */
public class CategoriesListResponse {
    private Category[] categories;

    public CategoriesListResponse() {
    }

    public Category[] getCategories() {
        return categories;
    }
}
