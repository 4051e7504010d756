/*
 * IOException whose error, validation errors and extra are mapped from the JSON keys error,
 * validation_errors and extra. It has no setters or constructor arguments, so these fields stay
 * null unless they are filled directly.
 */
package kz.prividex.mobile.model.exceptions;

import java.io.IOException;

import com.google.gson.annotations.SerializedName;

public class FlipException extends IOException {
    @SerializedName("error")
    protected ResponseError responseError;
    @SerializedName("validation_errors")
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
