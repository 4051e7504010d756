/*
 * Plain holder for a promotion result: an array of action messages, a client discount and a promo
 * code. The discount is a boxed Integer, so it stays null until set.
 */
package kz.prividex.mobile.model.entities;

public class Action {

    private ActionMessage[] actionsMessages;
    private Integer clientDiscount;
    private PromoCode promo;

    public ActionMessage[] getActionsMessages() {
        return actionsMessages;
    }

    public Integer getClientDiscount() {
        return clientDiscount;
    }

    public PromoCode getPromo() {
        return promo;
    }

    public void setActionsMessages(ActionMessage[] actionsMessages) {
        this.actionsMessages = actionsMessages;
    }

    public void setClientDiscount(Integer clientDiscount) {
        this.clientDiscount = clientDiscount;
    }

    public void setPromo(PromoCode promo) {
        this.promo = promo;
    }
}
