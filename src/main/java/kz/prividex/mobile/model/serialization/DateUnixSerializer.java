/*
 * Writes a Date as a JSON number of whole Unix seconds, the reverse of DateUnixDeserializer.
 */
package kz.prividex.mobile.model.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

class DateUnixSerializer implements JsonSerializer<Date> {

    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // The division drops leftover milliseconds, so 1999 ms becomes 1, and a null date is
        // written as 0.
        return context.serialize(
                src == null ? 0 : src.getTime() / 1000
        );
    }
}
