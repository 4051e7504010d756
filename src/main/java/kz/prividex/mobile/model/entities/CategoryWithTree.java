/*
 * Bundles one category with two arrays of categories: tree, and categories, which Gson fills from
 * the JSON key subsections through @SerializedName. Gson leaves any of the three null when its key
 * is absent.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class CategoryWithTree {
    private Category section;
    private Category[] tree;
    @SerializedName("subsections")
    private Category[] categories;

    public Category[] getCategories() {
        return categories;
    }

    public Category getSection() {
        return section;
    }

    public Category[] getTree() {
        return tree;
    }

    public void setCategories(Category[] categories) {
        this.categories = categories;
    }

    public void setSection(Category section) {
        this.section = section;
    }

    public void setTree(Category[] tree) {
        this.tree = tree;
    }
}
