/*
 * Read-only money amounts, kept as strings, for an order in a split response, which holds one
 * instance for before the split and one for after. It has the same fields as the cancel info plus
 * the text field orderView.
 */
package kz.prividex.mobile.model.entities;

public class OrderProductSplitInfo
{
    private String costDelivery;
    private String orderView;
    private String summa;
    private String summaClientPay;
    private String summaClientPayReturn;
    private String summaProducts;

    public String getCostDelivery()
    {
        return costDelivery;
    }

    public String getOrderView()
    {
        return orderView;
    }

    public String getSumma()
    {
        return summa;
    }

    public String getSummaClientPay()
    {
        return summaClientPay;
    }

    public String getSummaClientPayReturn()
    {
        return summaClientPayReturn;
    }

    public String getSummaProducts()
    {
        return summaProducts;
    }
}
