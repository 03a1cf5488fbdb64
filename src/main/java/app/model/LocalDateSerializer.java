/*
 * Gson serializer that writes a LocalDate as a JSON string in ISO year-month-day form, the same
 * form LocalDateDeserializer reads back; a non-LocalDate source throws ClassCastException.
 */
package app.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

public class LocalDateSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(((LocalDate) src).format(DateTimeFormatter.ISO_LOCAL_DATE));
    }
}
