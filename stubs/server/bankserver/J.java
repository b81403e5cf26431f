/*
 * Stand-in of the bank's server: small helpers to build the JSON answers, in the app's ApiModel envelope
 * ("success", "message", "code", "status" beside the payload).
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;

public final class J {

    private J() {
    }

    /** An object from key, value pairs; values may be JSON elements, strings, numbers, booleans, lists or null. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    public static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object it : items) a.add(el(it));
        return a;
    }

    public static JsonArray arr(Object... items) {
        return arr(java.util.Arrays.asList(items));
    }

    public static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof BigDecimal) return new JsonPrimitive(((BigDecimal) v).toPlainString());
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        if (v instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) o.add(String.valueOf(e.getKey()), el(e.getValue()));
            return o;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** A successful answer: success true, code "0", status "SUCCESS", the message, then the payload pairs. */
    public static JsonObject ok(String message, Object... payload) {
        JsonObject o = obj("success", true, "code", "0", "status", "SUCCESS", "message", message);
        JsonObject p = obj(payload);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    /** A refused answer: success false, the bank's code and message, status "FAILED", then extra pairs. */
    public static JsonObject fail(String code, String message, Object... payload) {
        JsonObject o = obj("success", false, "code", code, "status", "FAILED", "message", message);
        JsonObject p = obj(payload);
        for (Map.Entry<String, JsonElement> e : p.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }
}
