/*
 * Read-only result: success is false and message is null when never set.
 */
package kz.prividex.mobile.model.entities;

public class ReviewReportResponse {

    private boolean success;
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }
}
