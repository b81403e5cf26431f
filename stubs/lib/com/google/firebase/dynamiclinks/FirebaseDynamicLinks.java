/* Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks): an outside service that can't
 * be had here. Only the members this project calls, written from its callers. No link is ever pending. */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() { }

    public static synchronized FirebaseDynamicLinks getInstance() { return INSTANCE; }

    /** Without the link service nothing is resolved: the answer is "no pending link" (null). */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) { return Tasks.forResult(null); }
}
