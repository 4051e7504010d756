/*
 * Lets an OrderConfig value arrive either as a full JSON object or as a bare boolean.
 */
package kz.prividex.mobile.model.serialization;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import kz.prividex.mobile.model.entities.OrderConfig;

public class OrderConfigDeserializer implements JsonDeserializer<OrderConfig> {
    @Override
    public OrderConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json instanceof JsonObject) {
            // Parsed with createGson, which has no adapter for this type, so the object is filled
            // field by field instead of coming back here.
            return GsonProvider.createGson().fromJson(json, OrderConfig.class);
        } else {
            JsonPrimitive jsonPrimitive = json.getAsJsonPrimitive();
            // A bare true becomes an OrderConfig with only accepted set to true; any other
            // primitive, such as a number or a string, gives null.
            if (jsonPrimitive.isBoolean()) {
                OrderConfig config = new OrderConfig();
                config.setAccepted(jsonPrimitive.getAsBoolean());
                return config;
            } else {
                return null;
            }
        }
    }
}
