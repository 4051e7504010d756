/*
 * Request item naming a goods id, the quantity to cancel and an optional reason. The constructor
 * takes only the id and count, so the reason stays null unless setReason is called.
 */
package kz.prividex.mobile.model.entities;

public class OrderProductToCancel
{
    private Integer count;
    private String idGoods;
    private CancelReason reason;

    public OrderProductToCancel(String idGoods, Integer count)
    {
        this.idGoods = idGoods;
        this.count = count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIdGoods(String idGoods) {
        this.idGoods = idGoods;
    }

    public void setReason(CancelReason reason) {
        this.reason = reason;
    }
}
