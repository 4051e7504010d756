/*
 * Collects the parameters of one product search or catalog listing: query text, section id,
 * selected filters, paging by limit and offset, sort order and flags for which parts of the result
 * to include. Serialized names follow the fields except filterName, sent as "listName"; skipBlocks
 * is transient, so Gson leaves it out and it stays a local setting. The filter list is the one
 * piece of shared state: the copy constructor and getSearchFilters hand out the same list object,
 * and setSearchFilters changes it in place.
 */
package kz.prividex.mobile.model.entities;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    /**
     * Values for from, naming where the search started.
     */
    public static final String FROM_ACTION_GIFTS = "action_gifts";

    public static final String FROM_CATALOG = "catalog";
    public static final String FROM_SEARCH = "search";
    private ActionGift actionGifts;
    private SearchDescript descript;
    @SerializedName("listName")
    private String filterName;
    private List<SearchFilter> filter;
    private String from;
    private Long idSection;

    /**
     * Boxed flags stay null until set, so an unset flag is distinct from false; isShowItems has
     * only a setter.
     */
    private Boolean isShowFilter;
    private Boolean isShowItems;
    private Boolean isShowProducts;
    private int limit;
    private int offset;
    private String order;
    private String query;
    private transient boolean skipBlocks;

    public SearchRequest() {
        filter = new ArrayList<>();
    }

    /**
     * limit is unboxed, so passing null throws a NullPointerException.
     */
    public SearchRequest(Integer limit) {
        filter = new ArrayList<>();
        this.limit = limit;
    }

    /**
     * Builds a request for a new query in the same section; isShowItems is set true and the
     * remaining fields keep their defaults.
     */
    public SearchRequest(SearchRequest searchRequest, String query, String filterName) {
        filter = new ArrayList<>();
        this.isShowItems = true;
        this.idSection = searchRequest.getIdSection();
        // Takes the source's list object itself, so later setSearchFilters calls on either request
        // change both.
        this.filter = searchRequest.getSearchFilters();
        this.query = query;
        this.filterName = filterName;
    }

    /**
     * filter is stored as given, and setSearchFilters later needs it non-null to clear it; offset
     * is unboxed and must not be null.
     */
    public SearchRequest(String query, Long idSection, List<SearchFilter> filter, Integer offset, Boolean isShowFilter) {
        this.filter = new ArrayList<>();
        this.isShowItems = true;
        this.query = query;
        this.idSection = idSection;
        this.filter = filter;
        this.offset = offset;
        this.isShowFilter = isShowFilter;
    }

    public ActionGift getActionGifts() {
        return this.actionGifts;
    }

    public SearchDescript getDescript() {
        return this.descript;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public String getFrom() {
        return this.from;
    }

    public Long getIdSection() {
        return this.idSection;
    }

    public int getLimit() {
        return this.limit;
    }

    public int getOffset() {
        return this.offset;
    }

    public String getOrder() {
        return order;
    }

    public String getQuery() {
        return this.query;
    }

    public List<SearchFilter> getSearchFilters() {
        return this.filter;
    }

    public Boolean getShowFilter() {
        return this.isShowFilter;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getSkipBlocks() {
        return this.skipBlocks;
    }

    public void setActionGifts(ActionGift jsonObject) {
        this.actionGifts = jsonObject;
    }

    public void setDescript(SearchDescript jsonObject) {
        this.descript = jsonObject;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setIdSection(Long idSection) {
        this.idSection = idSection;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    /**
     * Replaces the contents of the current list in place, keeping the same list object. Any
     * request sharing that list sees the change. list must not be null, because copying null
     * throws.
     */
    public void setSearchFilters(List<SearchFilter> list) {
        // Copying first keeps this correct when list is the very list this request holds: clearing
        // before copying would leave it empty.
        List<SearchFilter> copy = new ArrayList<>(list);
        this.filter.clear();
        this.filter.addAll(copy);
    }

    public void setShowFilter(Boolean q) {
        this.isShowFilter = q;
    }

    public void setShowItems(Boolean q) {
        this.isShowItems = q;
    }

    public void setShowProducts(Boolean q) {
        this.isShowProducts = q;
    }

    public void setSkipBlocks(boolean q) {
        this.skipBlocks = q;
    }
}
