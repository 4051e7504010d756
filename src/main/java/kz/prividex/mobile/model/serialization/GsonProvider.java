/*
 * Builds Gson instances that read and write Date as Unix seconds and, through serializeNulls, keep
 * null fields as JSON null.
 */
package kz.prividex.mobile.model.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kz.prividex.mobile.model.entities.OrderConfig;

public class GsonProvider {

    /**
     * Same setup as createGson plus the OrderConfig adapter, so an order config may arrive as an
     * object or as a boolean.
     */
    public static Gson createGsonWithOrderConfig() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateUnixDeserializer());
        builder.registerTypeAdapter(Date.class, new DateUnixSerializer());
        builder.registerTypeAdapter(OrderConfig.class, new OrderConfigDeserializer());
        builder.serializeNulls();
        return builder.create();
    }

    /**
     * Leaves out the OrderConfig adapter on purpose: OrderConfigDeserializer parses objects with
     * this instance, and using the other instance would call that deserializer again on the same
     * object without end.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateUnixDeserializer());
        builder.registerTypeAdapter(Date.class, new DateUnixSerializer());
        builder.serializeNulls();
        return builder.create();
    }
}
