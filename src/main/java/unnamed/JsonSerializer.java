package unnamed;

import android.support.annotation.Nullable;

import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to serialize objects to JSON format.
 *
 */
public final class JsonSerializer {

    /**
     * Converts a {@link JsonSerializable} object to a JSON object.
     */
    public interface Serializer {
        JSONObject serialize(JsonSerializable value);
    }

    /**
     * Converts an object to its JSON representation.
     * Null becomes {@link JSONObject#NULL}, strings, booleans and numbers are returned as they are,
     * JsonSerializable objects are passed to the serializer (null if there is none),
     * BundleSerializable objects become JSON objects and lists become JSON arrays.
     *
     * @param value         the object to convert
     * @param serializer    the serializer used for JsonSerializable objects, may be null
     * @return the JSON representation of the object
     * @throws IllegalArgumentException if the object has an unsupported type
     */
    @Nullable
    public static Object serializeToJson(@Nullable Object value, Serializer serializer) {
        Object toReturn = null;
        if (value == null) {
            toReturn = JSONObject.NULL;
        } else if (value instanceof String)
            toReturn = value;
        else if (value instanceof Boolean)
            toReturn = value;
        else if (value instanceof Double)
            toReturn = value;
        else if (value instanceof Float)
            toReturn = value;
        else if (value instanceof Integer)
            toReturn = value;
        else if (value instanceof Long)
            toReturn = value;
        else if (value instanceof JsonSerializable) {
            // With no serializer a JsonSerializable yields null rather than JSONObject.NULL, so
            // callers must handle both.
            if (null != serializer) {
                toReturn = serializer.serialize((JsonSerializable) value);
            }
        }  else if (value instanceof BundleSerializable) {
            JSONObject jsonObject = new JSONObject();
            final BundleSerializable bundleSerializable = (BundleSerializable) value;
            // Assumes every BundleSerializable is a SerializableBundle; any other implementation
            // throws ClassCastException here.
            SerializableBundle bundle = (SerializableBundle) bundleSerializable;
            // Keys come from the bundle's backing map but values are read through get, and each
            // value is converted recursively.
            for (final String key : (Set<String>) (Set) bundle.values.keySet()) {
                try {
                    jsonObject.put(key, serializeToJson(bundleSerializable.get(key), serializer));
                } catch (JSONException e) {
                    // only a number that JSON can't hold (NaN, infinity) gets here
                    throw new IllegalArgumentException(e);
                }
            }
            toReturn = jsonObject;
        } else if (value instanceof List) {
            JSONArray jsonArray = serializeList((List<Object>) value, serializer);
            toReturn = jsonArray;
        } else
            throw new IllegalArgumentException("Invalid object found for JSON serialization: " + value.toString());

        return toReturn;
    }

    /**
     * Converts each element of the list and collects the results in a JSON array.
     *
     * @param list          the list of objects to convert
     * @param serializer    the serializer used for JsonSerializable elements, may be null
     * @return the JSON array containing the converted elements
     */

    private static JSONArray serializeList(List<Object> list, Serializer serializer) {
        JSONArray json = new JSONArray();
        for (Object it : list) {
            // Each element is converted recursively, so nested lists become nested arrays and an
            // unsupported element aborts the whole list with IllegalArgumentException.
            json.put(JsonSerializer.serializeToJson(it, serializer));
        }
        return json;
    }

}
