package kz.prividex.mobile.model.exceptions;

/**
 * One entry of "validation_errors": the form field it concerns, the error code and the text to
 * show.
 */
public class ValidationError {
    private String field;
    private String error;
    private String errorMessage;

    public ValidationError() {
    }

    public String getField() {
        return field;
    }

    public String getError() {
        return error;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
