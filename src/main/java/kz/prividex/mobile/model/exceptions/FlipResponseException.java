package kz.prividex.mobile.model.exceptions;

import java.io.IOException;

public class FlipResponseException extends IOException {

    private final ResponseError responseError;
    private final ErrorExtra responseExtra;

    /**
     * No message is passed to the superclass, so getMessage() returns null; the details are
     * available only through getError() and getResponseExtra().
     */
    public FlipResponseException(ResponseError responseError, ErrorExtra responseExtra) {
        this.responseError = responseError;
        this.responseExtra = responseExtra;
    }

    public ResponseError getError() {
        return responseError;
    }

    public ErrorExtra getResponseExtra() {
        return responseExtra;
    }
}
