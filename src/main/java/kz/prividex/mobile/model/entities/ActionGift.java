/*
 * Holds a gift id together with a success flag, a back URL and a message. The one-argument
 * constructor sets only the id and leaves the other fields null until set.
 */
package kz.prividex.mobile.model.entities;

public class ActionGift {

    private Long id;
    private Boolean success;
    private String backurl;
    private String message;

    public ActionGift() { }

    public ActionGift(Long id) {
        this.id = id;
    }

    public String getBackUrl() {
        return backurl;
    }

    public Long getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Boxed, so it can be null; unboxing a null value throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setBackUrl(String backurl) {
        this.backurl = backurl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
