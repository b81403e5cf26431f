/* Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): only the members
 * this project calls, written from its callers. A message read from the extras it came with. */
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) { this.bundle = bundle == null ? new Bundle() : bundle; }

    public String getFrom() { return bundle.getString("from"); }

    public String getMessageId() { return bundle.getString("google.message_id"); }

    /** The data payload: every extra that is not a "google." or "gcm." key. */
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message carries none. */
    public Notification getNotification() {
        String title = bundle.getString("gcm.notification.title");
        String body = bundle.getString("gcm.notification.body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) { this.title = title; this.body = body; }

        public String getTitle() { return title; }
        public String getBody() { return body; }
    }
}
