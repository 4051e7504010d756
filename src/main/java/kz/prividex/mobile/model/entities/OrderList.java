/*
 * Holds one page of orders with a total count and a hash state string.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class OrderList {
    /**
     * Filled from the JSON key "rows".
     */
    @SerializedName(value = "rows")
    private Order[] orders;
    private Integer total;
    private String hashState;

    public String getHashState() {
        return hashState;
    }

    public Order[] getOrders() {
        return orders;
    }

    public Integer getTotal() {
        return total;
    }
}
