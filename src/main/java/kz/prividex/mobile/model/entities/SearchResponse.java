/*
 * Holds one search result page: available filters and how many are selected, matching sections,
 * products, shortcut links, sort orders, a title and totalAll. Products arrive under the JSON name
 * "rows", the items array is exposed as getSearchSections, and there are no setters.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {
    private SearchFilter[] filters;
    private Integer filtersSelectedCount;
    private SearchSection[] items;
    @SerializedName("rows")
    private ProductShort[] products;
    private SearchShortLink[] shortcuts;
    private String title;
    private Integer totalAll;
    private SortOrder[] orders;

    public SearchResponse() {
    }

    public SearchFilter[] getFilters() {
        return filters;
    }

    public Integer getFiltersSelectedCount() {
        return this.filtersSelectedCount;
    }

    public SortOrder[] getOrders() {
        return orders;
    }

    public ProductShort[] getProducts() {
        return this.products;
    }

    public SearchSection[] getSearchSections() {
        return this.items;
    }

    public SearchShortLink[] getShortcuts() {
        return this.shortcuts;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getTotalAll() {
        return this.totalAll;
    }
}
