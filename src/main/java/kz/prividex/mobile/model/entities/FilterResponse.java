/*
 * Wraps a named list of search filters.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class FilterResponse {

    private String listName;

    /**
     * Filled from the JSON key "rows" and exposed as getSearchFilters and setSearchFilters; it is
     * protected, so subclasses can reach it directly.
     */
    @SerializedName(value = "rows")
    protected SearchFilter[] values;

    public String getListName() {
        return listName;
    }

    public SearchFilter[] getSearchFilters() {
        return values;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setSearchFilters(SearchFilter[] searchFilters) {
        values = searchFilters;
    }
}
