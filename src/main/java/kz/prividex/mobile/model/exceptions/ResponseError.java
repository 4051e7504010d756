package kz.prividex.mobile.model.exceptions;

/**
 * The "error" object of a response: a numeric code, the message key and an optional text to show
 * instead of the message.
 */
public class ResponseError {
    private int code;
    private String message;
    private String messageText;

    public ResponseError() {
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }
}
