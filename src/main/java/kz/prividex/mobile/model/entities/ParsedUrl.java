/*
 * Plain mutable holder for values taken from a URL. It holds ids for an action, compilation,
 * order, product and subsection, a query and filter list, a path and type, a password-reset key
 * and value, and several display flags. Each field is a nullable object type with a getter and
 * setter and no logic, so any field that was never set stays null. Callers must null-check the
 * Long, Boolean and Integer fields before unboxing them.
 */
package kz.prividex.mobile.model.entities;

import java.util.List;

public class ParsedUrl {
    /**
     * Numeric ids are boxed Long, so an absent id is null rather than 0.
     */
    private Long actionId;
    private String catType;
    private String collection;
    private Long compilationId;
    private List<SearchFilter> filters;
    private String forgotPassKey;
    private String forgotPassValue;
    private String order;
    private Long orderId;
    /**
     * The Boolean flags are three-state: null when never set, otherwise true or false.
     */
    private Boolean orderRate;
    private String path;
    private String personalisValue;
    private Long productId;
    /**
     * Unlike the other ids, this one is held as a String.
     */
    private String publishId;
    private String query;
    private Boolean selectTime;
    private Boolean showFavoriteLists;
    /**
     * Held as an Integer, so a missing value is null and stays distinct from 0.
     */
    private Integer skipBlocks;
    private Long subsectionId;
    private String type;


    public Long getActionId() {
        return actionId;
    }

    public String getCatType() {
        return catType;
    }

    public String getCollection() {
        return collection;
    }

    public Long getCompilationId() {
        return compilationId;
    }

    public List<SearchFilter> getFilters() {
        return filters;
    }

    public String getForgotPassKey() {
        return forgotPassKey;
    }

    public String getForgotPassValue() {
        return forgotPassValue;
    }

    public String getOrder() {
        return order;
    }

    public Long getOrderId() {
        return orderId;
    }

    public Boolean getOrderRate() {
        return orderRate;
    }

    public void setOrderRate(Boolean orderRate) {
        this.orderRate = orderRate;
    }

    public String getPath() {
        return path;
    }

    public String getPersonalisValue() {
        return personalisValue;
    }

    public Long getProductId() {
        return productId;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getQuery() {
        return query;
    }

    public Boolean getSelectTime() {
        return selectTime;
    }

    public Boolean getShowFavoriteLists() {
        return showFavoriteLists;
    }

    public Integer getSkipBlocks() {
        return skipBlocks;
    }

    public Long getSubsectionId() {
        return subsectionId;
    }

    public String getType() {
        return type;
    }

    public void setActionId(Long actionId) {
        this.actionId = actionId;
    }

    public void setCatType(String catType) {
        this.catType = catType;
    }

    public void setCollection(String collection) {
        this.collection = collection;
    }

    public void setCompilationId(Long compilationId) {
        this.compilationId = compilationId;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list show through
     * getFilters.
     */
    public void setFilters(List<SearchFilter> filters) {
        this.filters = filters;
    }

    public void setForgotPassKey(String forgotPassKey) {
        this.forgotPassKey = forgotPassKey;
    }

    public void setForgotPassValue(String forgotPassValue) {
        this.forgotPassValue = forgotPassValue;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPersonalisValue(String personalisValue) {
        this.personalisValue = personalisValue;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setPublishId(String publishId) {
        this.publishId = publishId;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSelectTime(Boolean selectTime) {
        this.selectTime = selectTime;
    }

    public void setShowFavoriteLists(Boolean showFavoriteLists) {
        this.showFavoriteLists = showFavoriteLists;
    }

    public void setSkipBlocks(Integer skipBlocks) {
        this.skipBlocks = skipBlocks;
    }

    public void setSubsectionId(Long subsectionId) {
        this.subsectionId = subsectionId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
