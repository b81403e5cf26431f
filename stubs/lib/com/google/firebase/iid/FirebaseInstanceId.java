/* Stand-in for Firebase Instance ID (com.google.firebase.iid): an outside service that can't be had here.
 * Only the members this project calls, written from its callers. No instance id: requests fail. */
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private FirebaseInstanceId() { }

    public static FirebaseInstanceId getInstance() { return INSTANCE; }

    /** No instance id service: the task fails. */
    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE: instance id is not available"));
    }

    public String getToken() { return null; }
}
