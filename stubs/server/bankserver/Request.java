/*
 * Stand-in of the bank's server: one request as a route handler sees it. The body is read as JSON (what the
 * app's Retrofit Endpoint sends for @Body) or as a form (@FieldMap, the login), the query string and the path
 * parameters ({name} in a route's path) beside it; on a protected route, the session of the token.
 */
package bankserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Request {

    public final String method;
    public final String path;
    public final Headers headers;
    public final Map<String, String> query;
    public final Map<String, String> pathParams;
    public final JsonObject body;
    /** The login session (protected routes only, else null). */
    public final Bank.Session session;

    Request(String method, String path, Headers headers, Map<String, String> query, Map<String, String> pathParams,
            JsonObject body, Bank.Session session) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        this.query = query;
        this.pathParams = pathParams;
        this.body = body;
        this.session = session;
    }

    public Bank.Customer customer() {
        return session == null ? null : session.customer;
    }

    /** The first non-empty value among these keys, looked up in the body, then the query; "" when none. */
    public String str(String... keys) {
        for (String k : keys) {
            JsonElement e = body.get(k);
            if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) return e.getAsString();
            String q = query.get(k);
            if (q != null && !q.isEmpty()) return q;
        }
        return "";
    }

    public boolean has(String key) {
        return body.has(key) || query.containsKey(key);
    }

    /** A list of strings sent under the key (a JSON array, or one comma-separated string). */
    public List<String> list(String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = body.get(key);
        if (e == null) return out;
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (JsonElement x : a) if (x.isJsonPrimitive()) out.add(x.getAsString());
        } else if (e.isJsonPrimitive()) {
            for (String s : e.getAsString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        }
        return out;
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }
}
