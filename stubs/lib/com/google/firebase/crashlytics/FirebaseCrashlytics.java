/* Stand-in for Firebase Crashlytics (com.google.firebase.crashlytics): crash reporting is an outside
 * service that can't be had here. Only the members this project calls, written from its callers.
 * Reports go to the device log (tag "Crashlytics") and nowhere else. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() { }

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void recordException(Throwable throwable) { Log.w(TAG, "recordException (not sent)", throwable); }

    public void log(String message) { Log.i(TAG, message); }

    public void setUserId(String identifier) { }

    public void setCustomKey(String key, String value) { Log.d(TAG, key + "=" + value); }

    public void setCustomKey(String key, boolean value) { setCustomKey(key, String.valueOf(value)); }

    public void setCustomKey(String key, int value) { setCustomKey(key, String.valueOf(value)); }

    public void setCrashlyticsCollectionEnabled(boolean enabled) { }
}
