/* Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served on Maven Central): an
 * outside service. Only the members this project calls, written from its callers. Nothing is fetched:
 * every value is its default (set through setDefaultsAsync), else false, 0 or "". */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    private FirebaseRemoteConfig() { }

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        if (values != null) defaults.putAll(values);
        return Tasks.forResult(null);
    }

    /** No remote config service: the fetch fails and the defaults stay. */
    public Task<Boolean> fetchAndActivate() { return Tasks.forException(new IOException("remote config is not available")); }

    public Task<Void> fetch() { return Tasks.forException(new IOException("remote config is not available")); }

    public Task<Boolean> activate() { return Tasks.forResult(false); }

    public synchronized boolean getBoolean(String key) {
        Object v = defaults.get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && "true".equalsIgnoreCase(v.toString());
    }

    public synchronized long getLong(String key) {
        Object v = defaults.get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        try { return v == null ? 0L : Long.parseLong(v.toString()); } catch (NumberFormatException e) { return 0L; }
    }

    public synchronized double getDouble(String key) {
        Object v = defaults.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        try { return v == null ? 0d : Double.parseDouble(v.toString()); } catch (NumberFormatException e) { return 0d; }
    }

    public synchronized String getString(String key) {
        Object v = defaults.get(key);
        return v == null ? "" : v.toString();
    }
}
