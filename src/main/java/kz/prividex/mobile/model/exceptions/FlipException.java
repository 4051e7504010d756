package kz.prividex.mobile.model.exceptions;

import java.io.IOException;

import u8.c_2;

/**
 * An IOException, so it can be thrown from IO paths. There are no setters, and the getters may
 * return null.
 */
public class FlipException extends IOException {
    @c_2("error")
    protected ResponseError responseError;
    @c_2("validation_errors")
    private ValidationError[] validationErrors;
    private ErrorExtra extra;

    public ErrorExtra getExtra() {
        return extra;
    }

    public ResponseError getResponseError() {
        return responseError;
    }

    public ValidationError[] getValidationErrors() {
        return validationErrors;
    }
}
