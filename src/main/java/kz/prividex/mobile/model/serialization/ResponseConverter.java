/*
 * Unwraps the AbstractResponse envelope that Gson parses from each body, returning only the data
 * or turning an error into an exception.
 */
package kz.prividex.mobile.model.serialization;

import java.io.IOException;

import kz.prividex.mobile.model.entities.AbstractResponse;
import kz.prividex.mobile.model.exceptions.FlipResponseException;

import retrofit2.Converter;

import okhttp3.ResponseBody;

public class ResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Converter<ResponseBody, AbstractResponse<T>> delegate;

    ResponseConverter(Converter<ResponseBody, AbstractResponse<T>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The delegate is the Gson converter for AbstractResponse<T> that ResponseConverterFactory
        // builds.
        AbstractResponse<T> response = delegate.convert(value);
        if (response != null) {
            if (response.getResponseError() == null) {
                return response.getData();
            } else {
                // An error entry wins even when data is also present; FlipResponseException is an
                // IOException, so it fits the throws clause of convert and reaches the caller as a
                // failed call.
                throw new FlipResponseException(response.getResponseError(), response.getExtra());
            }
        } else {
            // A null parse result gives null rather than an error.
            return null;
        }
    }
}
