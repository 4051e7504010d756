/*
 * Holds a promo code name together with the action, delivery, discount and error values tied to
 * it. All fields are reference types, so null marks a value that was not set. The one-argument
 * constructor sets only the name.
 */
package kz.prividex.mobile.model.entities;

public class PromoCode {

  private Boolean action;
  private Boolean delivery;
  private Integer discount;
  private String error;
  private String name;

  public PromoCode() {
  }

  public PromoCode(String name) {
    this.name = name;
  }

  public Boolean getAction() {
    return action;
  }

  public Boolean getDelivery() {
    return delivery;
  }

  public Integer getDiscount() {
    return discount;
  }

  public String getError() {
    return error;
  }

  public String getName() {
    return name;
  }

  public void setAction(Boolean action) {
    this.action = action;
  }

  public void setDelivery(Boolean delivery) {
    this.delivery = delivery;
  }

  public void setDiscount(Integer discount) {
    this.discount = discount;
  }

  public void setError(String error) {
    this.error = error;
  }

  public void setName(String name) {
    this.name = name;
  }

}
