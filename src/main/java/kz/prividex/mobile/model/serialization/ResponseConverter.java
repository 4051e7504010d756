package kz.prividex.mobile.model.serialization;

import java.io.IOException;

import kz.prividex.mobile.model.entities.AbstractResponse;
import kz.prividex.mobile.model.exceptions.FlipResponseException;

import rf.f_2;

import ze.f0_2;

public class ResponseConverter<T> implements f_2<f0_2, T> {

    private final f_2<f0_2, AbstractResponse<T>> delegate;

    ResponseConverter(f_2<f0_2, AbstractResponse<T>> delegate) {
        this.delegate = delegate;
    }

    @Override
    public T a(f0_2 value) throws IOException {
        // A body that parses to null gives null. A non-null error always takes precedence over the
        // data, and is thrown as a FlipResponseException.
        AbstractResponse<T> response = delegate.a(value);
        if (response != null) {
            if (response.getResponseError() == null) {
                // May be null when the envelope has neither error nor data.
                return response.getData();
            } else {
                throw new FlipResponseException(response.getResponseError(), response.getExtra());
            }
        } else {
            return null;
        }
    }
}
