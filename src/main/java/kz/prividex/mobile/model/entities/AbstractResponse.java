/*
 * Generic envelope for a server reply: a payload of type T, extra error details, and an error
 * object that Gson reads from the JSON key "error". From outside it can only be read.
 */
package kz.prividex.mobile.model.entities;

import kz.prividex.mobile.model.exceptions.ErrorExtra;
import kz.prividex.mobile.model.exceptions.ResponseError;

import com.google.gson.annotations.SerializedName;

public class AbstractResponse<T> {
    protected T data;
    protected ErrorExtra extra;
    @SerializedName("error")
    protected ResponseError responseError;

    public T getData() {
        return data;
    }

    public ErrorExtra getExtra() {
        return extra;
    }

    public ResponseError getResponseError() {
        return responseError;
    }
}
