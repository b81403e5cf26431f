/* Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (com.google.firebase.messaging): only
 * the members this project calls, written from its callers. A plain service: an intent that carries a
 * message (extras) is handed to onMessageReceived; nothing delivers pushes here. */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) { }

    public void onNewToken(String token) { }

    public void onDeletedMessages() { }

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getExtras() != null) onMessageReceived(new RemoteMessage(intent.getExtras()));
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
