/* Stand-in for Firebase Instance ID's InstanceIdResult (com.google.firebase.iid): only the members this
 * project calls, written from its callers. */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();
    String getToken();
}
