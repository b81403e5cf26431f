/* Stand-in for Firebase Analytics (com.google.firebase.analytics): an outside service that can't be had
 * here. Only the members this project calls, written from its callers. Events go to the device log
 * (tag "Analytics") and nowhere else. */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() { }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) { Log.d("Analytics", name + " " + params); }

    public void setUserProperty(String name, String value) { }

    public void setUserId(String id) { }

    public void setAnalyticsCollectionEnabled(boolean enabled) { }
}
