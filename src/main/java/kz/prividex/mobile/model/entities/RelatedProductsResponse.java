/*
 * Pairs a name with an array of ProductShort summaries. The getter returns the stored array
 * itself, not a copy.
 */
package kz.prividex.mobile.model.entities;

public class RelatedProductsResponse {

  private String name;
  private ProductShort[] products;

  public String getName() {
    return name;
  }

  public ProductShort[] getProducts() {
    return products;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setProducts(ProductShort[] products) {
    this.products = products;
  }

}
