/* Stand-in for Cloud Firestore (com.google.firebase.firestore, not served on Maven Central): an outside
 * service. Only the members this project calls, written from its callers. Nothing is stored: writes fail. */
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() { }

    public static FirebaseFirestore getInstance() { return INSTANCE; }

    public CollectionReference collection(String collectionPath) { return new CollectionReference(collectionPath); }
}
