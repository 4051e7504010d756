/*
 * Deserialized reply to a split request, shaped like the cancel reply but with split totals under
 * "old" and "new". Only getters are exposed.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class OrderProductsSplitResponse
{
    /**
     * Unlike the cancel reply, this field has no initializer, so a reply without this key reads as
     * false.
     */
    private boolean success;

    private boolean accept;

    private String message;

    @SerializedName("old")
    private OrderProductSplitInfo oldInfo;

    @SerializedName("new")
    private OrderProductSplitInfo newInfo;

    private OrderProduct[] products;

    public String getMessage()
    {
        return message;
    }

    public OrderProductSplitInfo getNewInfo()
    {
        return newInfo;
    }

    public OrderProductSplitInfo getOldInfo()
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
