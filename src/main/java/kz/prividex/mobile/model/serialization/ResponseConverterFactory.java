/*
 * Retrofit converter factory that parses every response body as an AbstractResponse envelope
 * around the requested type. It then passes the Gson converter for that envelope to
 * ResponseConverter, which unwraps it.
 */
package kz.prividex.mobile.model.serialization;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kz.prividex.mobile.model.entities.AbstractResponse;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.ResponseBody;
import retrofit2.converter.gson.GsonConverterFactory;

public class ResponseConverterFactory extends Converter.Factory {

    private final GsonConverterFactory gsonFactory;

    public ResponseConverterFactory(GsonConverterFactory gsonFactory) {
        this.gsonFactory = gsonFactory;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type,
                               Annotation[] annotations,
                               Retrofit retrofit) {

        // A hand-built ParameterizedType for AbstractResponse<type>, so Gson knows the generic
        // argument when it reads data; for example, a call returning User is parsed as
        // AbstractResponse<User>.
        ParameterizedType abstractResponseType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return AbstractResponse.class;
            }
        };

        //noinspection unchecked
        Converter gsonConverter = gsonFactory.responseBodyConverter(abstractResponseType, annotations, retrofit);
        // The raw Converter hides the unchecked cast to the envelope converter that
        // ResponseConverter expects. Because a converter is always returned, this factory accepts
        // every type it is asked about.
        return new ResponseConverter<>(gsonConverter);
    }
}
