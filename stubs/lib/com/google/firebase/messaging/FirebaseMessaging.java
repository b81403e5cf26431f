/* Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): push messaging is an outside
 * service that can't be had here (no Firebase project configuration). Only the
 * members this project calls, written from its callers. Every request answers "unavailable". */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() { }

    public static synchronized FirebaseMessaging getInstance() { return INSTANCE; }

    /** No push service: the subscription fails. */
    public Task<Void> subscribeToTopic(String topic) { return unavailable(); }

    public Task<Void> unsubscribeFromTopic(String topic) { return unavailable(); }

    /** No push service: no registration token. */
    public Task<String> getToken() { return unavailable(); }

    public Task<Void> deleteToken() { return unavailable(); }

    public boolean isAutoInitEnabled() { return false; }

    public void setAutoInitEnabled(boolean enabled) { }

    static <T> Task<T> unavailable() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE: push messaging is not available"));
    }
}
