/*
 * Mutable option to pay from an account: the available and payment amounts as strings, plus a
 * selected flag that starts as false.
 */
package kz.prividex.mobile.model.entities;

public class PayWithAccount
{
    private String available;
    private String payment;
    private boolean selected;

    public String getAvailable()
    {
        return available;
    }

    public String getPayment()
    {
        return payment;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
