/* Stand-in for Cloud Firestore's DocumentReference (com.google.firebase.firestore): only the members this
 * project calls, written from its callers. */
package com.google.firebase.firestore;

public class DocumentReference {
    private final String path;

    DocumentReference(String path) { this.path = path; }

    public String getPath() { return path; }

    public String getId() { return path.substring(path.lastIndexOf('/') + 1); }
}
