/*
 * Deserialized reply to a cancel request. It carries success and acceptance flags, a message, the
 * order totals under the JSON keys "old" and "new", and the order's product lines. Only getters
 * are exposed, so every value comes from the reply.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class OrderProductsCancelResponse
{
    /**
     * Defaults to true when the reply omits it; otherwise taken from the reply.
     */
    private boolean success = true;

    /**
     * Read separately from success; callers can check the two flags independently.
     */
    private boolean accept;

    private String message;

    @SerializedName("old")
    private OrderProductCancelInfo oldInfo;

    @SerializedName("new")
    private OrderProductCancelInfo newInfo;

    private OrderProduct[] products;

    public String getMessage()
    {
        return message;
    }

    public OrderProductCancelInfo getNewInfo()
    {
        return newInfo;
    }

    public OrderProductCancelInfo getOldInfo()
    {
        return oldInfo;
    }

    public OrderProduct[] getProducts()
    {
        return products;
    }

    public boolean isAccept()
    {
        return accept;
    }

    public boolean isSuccess()
    {
        return success;
    }
}
