/*
 * Holds cart summary figures in pairs, a total and a selected-only version of count, rows and
 * price, plus a hashState string. Counts are nullable Integers and prices are strings, and with no
 * setters the values are only read here.
 */
package kz.prividex.mobile.model.entities;

public class CartTotalItem {
    private Integer totalSelectedCount;
    private String totalSelectedPrice;
    private Integer totalSelectedRows;
    private Integer totalRows;
    private Integer totalCount;
    private String totalPrice;
    private String hashState;

    public String getHashState() {
        return hashState;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public Integer getTotalRows() {
        return totalRows;
    }

    public Integer getTotalSelectedCount() {
        return totalSelectedCount;
    }

    public String getTotalSelectedPrice() {
        return totalSelectedPrice;
    }

    public Integer getTotalSelectedRows() {
        return totalSelectedRows;
    }
}
