/* Stand-in for Cloud Firestore's CollectionReference (com.google.firebase.firestore): only the members
 * this project calls, written from its callers. */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;

public class CollectionReference {
    private final String path;

    CollectionReference(String path) { this.path = path; }

    public String getPath() { return path; }

    /** No Firestore service: the write fails. */
    public Task<DocumentReference> add(Object data) {
        return Tasks.forException(new IOException("UNAVAILABLE: Firestore is not available"));
    }
}
