package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

/**
 * Converts values of type {@code T} into JSON trees.
 */
public interface JsonSerializer2<T> {

    /**
     * @param jsonElement The object that needs to be converted to Json.
     * @param typeOfSrc The type of the source object.
     * @return a Json element representing the serialized object.
     */
    JsonElement serialize(T jsonElement, Type typeOfSrc, JsonSerializationContext context);
}
