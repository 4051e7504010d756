package kz.prividex.mobile.model.serialization;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kz.prividex.mobile.model.entities.AbstractResponse;

import rf.f_2;
import rf.t_2;

import ze.f0_2;

public class ResponseConverterFactory extends f_2.a_2 {

    private final tf.a_2 gsonFactory;

    public ResponseConverterFactory(tf.a_2 gsonFactory) {
        this.gsonFactory = gsonFactory;
    }

    /**
     * Asks the wrapped factory for a converter of AbstractResponse<type>, so the whole envelope is
     * parsed. ResponseConverter then unwraps it to type.
     */
    @Override
    public f_2<f0_2, ?> d(final Type type,
                               Annotation[] annotations,
                               t_2 retrofit) {

        ParameterizedType abstractResponseType = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{type};
            }

            @Override
            public Type getOwnerType() {
                // No owner type is given, so AbstractResponse is treated as a top-level class.
                return null;
            }

            @Override
            public Type getRawType() {
                return AbstractResponse.class;
            }
        };

        //noinspection unchecked
        f_2 gsonConverter = gsonFactory.d(abstractResponseType, annotations, retrofit);
        return new ResponseConverter<>(gsonConverter);
    }
}
