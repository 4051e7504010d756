/*
 * Holds a signature string and a date string together. The fields are package-private, so classes
 * in this package can read and change them without the accessors.
 */
package kz.prividex.mobile.model.entities;

public class RequestSignature {

  String signature;
  String date;

  public RequestSignature(String signature, String date) {
    this.signature = signature;
    this.date = date;
  }

  public String getDate() {
    return date;
  }

  public String getSignature() {
    return signature;
  }

  public void setDate(String date) {
    this.date = date;
  }

  public void setSignature(String signature) {
    this.signature = signature;
  }
}
