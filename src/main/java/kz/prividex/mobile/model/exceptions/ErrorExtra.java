/*
 * Read-only extra details attached to an error response, carried by FlipResponseException and
 * FlipException.
 */
package kz.prividex.mobile.model.exceptions;

public class ErrorExtra {

    private String action;
    private String message;
    private String messageText;
    /**
     * Boxed Long, so an absent order stays null instead of becoming 0.
     */
    private Long order;
    private String status;

    public String getAction() {
        return action;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public Long getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }
}
