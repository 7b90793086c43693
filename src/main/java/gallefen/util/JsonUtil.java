/*
 * Wraps one shared Gson instance for writing objects as JSON and reading JSON back.
 */
package gallefen.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static Object fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * The value under key in a JSON object, or defaultValue when the key is absent.
     */
    public static Object getValue(String json, String key, Object defaultValue) {
        // Parsed into an untyped Map, so numbers come back as Double, e.g. 120 reads as 120.0.
        Object value = GSON.fromJson(json, Map.class).get(key);
        return value == null ? defaultValue : value;
    }
}
