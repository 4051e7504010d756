/*
 * Reads a JSON number of Unix seconds into a Date, and is registered for Date by GsonProvider.
 */
package kz.prividex.mobile.model.serialization;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

class DateUnixDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            long value = json.getAsLong();
            // Seconds become milliseconds: for example, 1500 gives a Date 1,500,000 ms after the
            // epoch.
            return new Date(value * 1000);
        } catch (JsonParseException e) {
            // On a JsonParseException it logs the message when one is present and returns the
            // current time, so the surrounding parse goes on.
            if (e.getMessage() != null)
                Log.e(JsonParseException.class.getSimpleName(), e.getMessage());
            return new Date();
        }
    }
}
