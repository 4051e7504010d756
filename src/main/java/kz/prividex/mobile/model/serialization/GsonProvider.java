package kz.prividex.mobile.model.serialization;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

import kz.prividex.mobile.model.entities.OrderConfig;

public class GsonProvider {

    /**
     * Same as createGson, but it also registers OrderConfigDeserializer. Each call builds a new
     * instance.
     */
    public static Gson createGsonWithOrderConfig() {
        GsonBuilder builder = new GsonBuilder();
        builder.c(Date.class, new DateUnixDeserializer());
        builder.c(Date.class, new DateUnixSerializer());
        builder.c(OrderConfig.class, new OrderConfigDeserializer());
        builder.d();
        return builder.create();
    }

    /**
     * Leaves out OrderConfigDeserializer so that class can use this without recursing into itself.
     */
    public static Gson createGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.c(Date.class, new DateUnixDeserializer());
        builder.c(Date.class, new DateUnixSerializer());
        builder.d();
        return builder.create();
    }
}
