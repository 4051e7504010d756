/*
 * Request item that pairs a goods id with the quantity to split off. It exposes setters but no
 * getters.
 */
package kz.prividex.mobile.model.entities;

public class OrderProductToSplit
{
    private Integer count;
    private String idGoods;

    public OrderProductToSplit(String idGoods, Integer count) {
        this.idGoods = idGoods;
        this.count = count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setIdGoods(String idGoods) {
        this.idGoods = idGoods;
    }
}
