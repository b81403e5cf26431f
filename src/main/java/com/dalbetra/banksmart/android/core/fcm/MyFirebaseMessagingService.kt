/*
 * Receives Firebase Cloud Messaging traffic and turns it into cache maintenance, backend calls and
 * system notifications. onMessageReceived dispatches on data keys: cache-control messages return
 * early, messages carrying a type go down the transaction-confirmation path, and the rest may
 * acknowledge delivery through notifyServer, refresh the alert log and then post a notification
 * that opens an in-app message screen. onNewToken stores the refreshed token and registers it with
 * the backend through subscribeFcm. Each backend call first resolves a URL from a route code
 * through RouteProvider, then calls Endpoint with that URL on the io scheduler.
 */
package com.dalbetra.banksmart.android.core.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.zensator.core.cache.provider.PermanentCacheProvider
import com.zensator.core.cache.provider.PermanentGroupCacheProvider
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.api.Endpoint
import com.dalbetra.banksmart.android.core.data.cache.AppCache
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfigurationKt
import com.dalbetra.banksmart.android.core.domain.interactor.alertlog.AlertLogUc
import com.dalbetra.banksmart.android.core.domain.model.TransactionDetails
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.RouteProvider
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.URLtoBitmap
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import java.util.Date

/**
 * The platform drives this service through onMessageReceived and onNewToken. Each
 * notification-posting method builds against channel "CHANNEL_ID" and creates that channel on
 * Android O and later before calling notify.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var SUMMARY_ID = 0

    companion object {
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }

    /**
     * Koin's inject delegates resolve lazily, so each dependency is looked up on first access from
     * whichever message path touches it, not when the service is created.
     */
    val addNewAlertLogUc by inject<AlertLogUc>()
    val routeProvider by inject<RouteProvider>()
    val endpoint by inject<Endpoint>()
    val appCache by inject<AppCache>()
    private val gson by inject<Gson>()
    private val applicationConfiguration by inject<ApplicationConfiguration>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val bag = CompositeDisposable()
    private val permanentCacheProvider by inject<PermanentCacheProvider>()
    private val permanentGroupCacheProvider by inject<PermanentGroupCacheProvider>()

    /**
     * Tells the backend that the notification with the given id was received. Resolving the route
     * and calling the endpoint are chained as nested subscriptions; the returned Disposables are
     * not kept, which is why the CheckResult lint is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun notifyServer(mNotificationId: String) {
        // The request body holds a single entry, notificationId, taken from the incoming message.
        val map: MutableMap<String, String> = mutableMapOf()
        map["notificationId"] = mNotificationId

        // "FCON" is the route code RouteProvider maps to the acknowledgement URL; the URL only
        // comes back asynchronously, so the API call is made inside its success callback.
        routeProvider.getUrl("FCON")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The response is ignored on success; only failures of this call or of the route
                // lookup are logged.
                endpoint.apiCall(it.url, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {

                        },
                        {
                            Logger.error(it)
                        })
            }, {
                Logger.error(it)
            })
    }

    /**
     * Posts a plain notification, and only when the data has both title and message; otherwise it
     * does nothing.
     */
    private fun sendNotification(map: Map<String, String>) {
        if (map.containsKey("title") && map.containsKey("message")) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationBuilder =
                NotificationCompat.Builder(this, "CHANNEL_ID")

            val pendingIntent: PendingIntent
            // With a bannerUrl, tapping the notification opens that URL through an ACTION_VIEW
            // intent; without one it opens the activity registered under the code ALERT_LOG.
            if (map.containsKey("bannerUrl")) {
                val browserIntent = Intent(Intent.ACTION_VIEW)
                browserIntent.data = Uri.parse(map["bannerUrl"])
                // The request code is the low 28 bits of the current millisecond time, so it is
                // never negative: if the truncated Int is 0xF2A3B4C5, masking with 0xfffffff gives
                // 0x02A3B4C5. Differing request codes keep PendingIntents from separate
                // notifications from being matched as the same one.
                pendingIntent = PendingIntent.getActivity(
                    this,
                    System.currentTimeMillis().toInt() and 0xfffffff,
                    browserIntent,
                    0
                )
            } else {
                val intent = Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode("ALERT_LOG")
                )
                pendingIntent = PendingIntent.getActivity(
                    this, System.currentTimeMillis().toInt() and 0xfffffff, intent,
                    0
                )
            }

            // VISIBILITY_PRIVATE hides the content on a secure lock screen, and setGroup files the
            // notification under the app-wide group key so the system can bundle it with the
            // others.
            notificationBuilder
                .setContentTitle(map["title"])
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        this,
                        R.attr.colorPrimary
                    )
                )
                .setGroup(ApplicationConfiguration.notificationGroupKey)
                .setContentIntent(pendingIntent)
                .setContentText(map["message"])
                .setSmallIcon(R.drawable.ic_notification)

            // A bannerImage URL is turned into a bitmap and shown in big-picture style, with the
            // message repeated as the summary text.
            if (map.containsKey("bannerImage")) {
                val banner =
                    ImageUtils.getBitmapFromUrl(map["bannerImage"]!!)

                val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(banner)
                bigPictureStyle.setSummaryText(map["message"])
                notificationBuilder.setStyle(bigPictureStyle)
            }

            // Notification channels exist only from Android O. The channel is created before
            // notify so the post targets an existing channel; creating an existing id again only
            // updates its name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val title: String = ApplicationConfiguration.notificationGroupTitle
                val message: String = ApplicationConfiguration.notificationGroupMessage

                val notificationChannel = NotificationChannel(
                    "CHANNEL_ID",
                    title,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = message
                try {
                    notificationManager.createNotificationChannel(notificationChannel)
                } catch (e: NullPointerException) {
                    Logger.error(e)
                }
            }

            val notification = notificationBuilder.build()
            // FLAG_AUTO_CANCEL is also set on the built Notification, on top of setAutoCancel, so
            // a tap dismisses it.
            notification.flags =
                notification.flags or Notification.FLAG_AUTO_CANCEL
            // The id is the current time in whole seconds, reduced modulo Int.MAX_VALUE to fit an
            // Int: 5,000,999 ms gives 5000. Two notifications posted within the same second share
            // an id, so the second replaces the first.
            notificationManager.notify(
                ((Date().time / 1000 % Integer.MAX_VALUE).toInt()),
                notification
            )
        }
    }

    /**
     * Posts a notification whose tap opens the activity registered under ALERT_MESSAGE_ACTIVITY,
     * passing along the message fields. As in sendNotification, nothing happens unless both title
     * and message are present.
     */
    private fun sendNotificationAndDisplayInApplication(map: Map<String, String>) {
        if (map.containsKey("title") && map.containsKey("message")) {
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notificationBuilder =
                NotificationCompat.Builder(this, "CHANNEL_ID")

            val intent = Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("ALERT_MESSAGE_ACTIVITY")
            )

            // title and message are always copied. notificationId, bannerUrl, bannerImage and
            // messageDetail are added only when present, so the target screen must treat them as
            // optional.
            val bundle = Bundle()
            bundle.putString("title", map["title"])
            bundle.putString("message", map["message"])

            if (map.containsKey("notificationId")) {
                bundle.putString("notificationId", map["notificationId"])
            }

            if (map.containsKey("bannerUrl")) {
                bundle.putString("bannerUrl", map["bannerUrl"])
            }
            if (map.containsKey("bannerImage")) {
                bundle.putString("bannerImage", map["bannerImage"])
            }
            if (map.containsKey("messageDetail")) {
                bundle.putString("messageDetail", map["messageDetail"])
            }

            // The fields travel as one nested Bundle under the extra key "data", not as separate
            // extras.
            intent.putExtra("data", bundle)

            // From Android S, a PendingIntent must declare mutability, so FLAG_MUTABLE is added
            // there; FLAG_UPDATE_CURRENT makes a matching pending intent take the new extras.
            val pendingIntent = PendingIntent.getActivity(
                this, System.currentTimeMillis().toInt() and 0xfffffff, intent,
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
            )

            notificationBuilder
                .setContentTitle(map["title"])
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        this,
                        R.attr.colorPrimary
                    )
                )
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setGroup(ApplicationConfiguration.notificationGroupKey)
                .setContentIntent(pendingIntent)
                .setContentText(map["message"])

            notificationBuilder.setSmallIcon(R.drawable.ic_notification)

            // The banner bitmap is read with get() before the notification is built. A null result
            // falls back to the same big-text style used when no bannerImage is sent.
            if (map.containsKey("bannerImage")) {
                val banner =
                    URLtoBitmap().execute(map["bannerImage"]).get()

                if (banner != null) {
                    // bigLargeIcon(null) hides the large icon in the expanded view, so the banner
                    // appears as the thumbnail only while collapsed.
                    val bigPictureStyle = NotificationCompat.BigPictureStyle().bigPicture(banner).bigLargeIcon(null)
                    bigPictureStyle.setSummaryText(map["message"])
                    notificationBuilder.setLargeIcon(banner)
                    notificationBuilder.setStyle(bigPictureStyle)
                } else {
                    val mBigText = NotificationCompat.BigTextStyle()
                    mBigText.bigText(map["message"])
                    mBigText.setBigContentTitle(map["title"])
                    notificationBuilder.setStyle(mBigText)
                }
            } else {
                val mBigText = NotificationCompat.BigTextStyle()
                mBigText.bigText(map["message"])
                mBigText.setBigContentTitle(map["title"])
                notificationBuilder.setStyle(mBigText)
            }

            // Same channel setup as in sendNotification, but a NullPointerException is logged at
            // debug level here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val title: String = ApplicationConfiguration.notificationGroupTitle
                val message: String = ApplicationConfiguration.notificationGroupMessage

                val notificationChannel = NotificationChannel(
                    "CHANNEL_ID",
                    title,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.description = message
                try {
                    notificationManager.createNotificationChannel(notificationChannel)
                } catch (e: NullPointerException) {
                    Logger.debug(e.localizedMessage ?: "")
                }
            }

            val notification = notificationBuilder.build()
            notification.flags =
                notification.flags or Notification.FLAG_AUTO_CANCEL

            notificationManager.notify(
                ((Date().time / 1000 % Integer.MAX_VALUE).toInt()),
                notification
            )
        }
    }

    /**
     * Opens the transaction-confirmation screen straight away, used when an app activity is
     * visible. All four keys title, body, payload and serviceName must be present, or nothing
     * happens.
     */
    private fun showTransactionConfirmation(notificationType: String, map: Map<String, String>) {
        if (map.containsKey("title") && map.containsKey("body") &&
            map.containsKey("payload") && map.containsKey("serviceName")
        ) {
            val activity = Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("TRANSACTION_CONFIRMATION")
            )
            // A Service has no task of its own, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK.
            activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            var payload = map["payload"]!!
            payload.replace("\"", "")
            // payload holds JSON for TransactionDetails; malformed JSON makes Gson throw, which
            // propagates to the catch in onMessageReceived, so no screen is shown.
            val payloadObj: TransactionDetails = gson.fromJson(
                payload,
                TransactionDetails::class.java
            )

            // Only the third component of TransactionDetails is used, as the booking id.
            val (_, _, bookingId) = payloadObj

            // The message body is stored under "message", not "body", matching the key the other
            // screens read; type carries the notification type that passed the check in
            // transactionConfirmation.
            val bundle = Bundle().apply {
                putString("title", map["title"])
                putString("message", map["body"])
                putString("serviceName", map["serviceName"])
                putString("bookingId", bookingId)
                putString("type", notificationType)
            }
            activity.putExtra("data", bundle)
            startActivity(activity)
        }
    }

    @SuppressLint("CheckResult")
    private fun subscribeFcm(token: String) {
        val requestData = hashMapOf<String, String>().apply {
            put("appRegistrationId", token)
            put("osType", "Android")
            put("deviceDetail", "deviceDetails")
        }

        // "FSUBPUB" is the route code for the subscription URL; as in notifyServer, the call waits
        // for the resolved URL.
        routeProvider.getUrl("FSUBPUB")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                endpoint.subscribePublicFCM(
                    it.url,
                    requestData
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { model ->
                            if (model.isSuccess) {
                                Log.v("FCM", model.message)
                            } else {
                                Log.e("FCM", model.message)
                            }
                        },
                        {
                            it.printStackTrace()
                        })
            }, {
                Logger.error(it)
            })
    }

    /**
     * Handles messages with a type key. It proceeds only when the type is non-empty and listed in
     * getAvailableNotificationAuth; any other type is dropped, and onMessageReceived has already
     * returned, so no other notification is posted.
     */
    private fun transactionConfirmation(map: Map<String, String>) {
        map["type"]?.let { notificationType ->
            if (notificationType.isNotEmpty() && ApplicationConfigurationKt.getAvailableNotificationAuth().contains(notificationType)) {
                // When an app activity is visible, the confirmation screen opens at once;
                // otherwise a notification is posted that opens the same screen on tap.
                if (applicationConfiguration.isActivityVisible) {
                    showTransactionConfirmation(notificationType, map)
                } else {
                    // The notification path requires the same four keys as
                    // showTransactionConfirmation, and builds the same "data" bundle so both
                    // routes hand the screen identical extras.
                    if (map.containsKey("title") && map.containsKey("body") &&
                        map.containsKey("payload") && map.containsKey("serviceName")
                    ) {
                        val notificationManager =
                            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        val notificationBuilder =
                            NotificationCompat.Builder(this, "CHANNEL_ID")
                        val intent = Intent(
                            this,
                            ApplicationConfiguration.getActivityFromCode("TRANSACTION_CONFIRMATION")
                        )
                        var payload = map["payload"]!!
                        payload.replace("\"", "")
                        val payloadObj: TransactionDetails = gson.fromJson(
                            payload,
                            TransactionDetails::class.java
                        )
                        val (_, _, bookingId) = payloadObj
                        val bundle = Bundle().apply {
                            putString("title", map["title"])
                            putString("message", map["body"])
                            putString("serviceName", map["serviceName"])
                            putString("bookingId", bookingId)
                            putString("type", notificationType)
                        }
                        intent.putExtra("data", bundle)
                        // FLAG_IMMUTABLE is available from Android M; on earlier versions no flags
                        // are passed.
                        val pendingIntent = PendingIntent.getActivity(
                            this,
                            System.currentTimeMillis().toInt() and 0xfffffff,
                            intent, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
                        )
                        notificationBuilder
                            .setContentTitle(map["title"])
                            .setAutoCancel(true)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                            .setColor(
                                ResourceUtils.getColorFromThemeAttributes(
                                    this,
                                    R.attr.colorPrimary
                                )
                            )
                            .setGroup(ApplicationConfiguration.notificationGroupKey)
                            .setContentIntent(pendingIntent)
                            .setContentText(map["body"])
                        notificationBuilder.setSmallIcon(R.drawable.ic_notification)
                        // A null bitmap falls back to big-text style with body and title, the same
                        // style used when no bannerImage is sent.
                        if (map.containsKey("bannerImage")) {
                            val banner =
                                ImageUtils.getBitmapFromUrl(map["bannerImage"]!!)
                            if (banner != null) {
                                val bigPictureStyle =
                                    NotificationCompat.BigPictureStyle().bigPicture(banner)
                                bigPictureStyle.setSummaryText(map["body"])
                                notificationBuilder.setStyle(bigPictureStyle)
                            } else {
                                val mBigText = NotificationCompat.BigTextStyle()
                                mBigText.bigText(map["body"])
                                mBigText.setBigContentTitle(map["title"])
                                notificationBuilder.setStyle(mBigText)
                            }
                        } else {
                            val mBigText = NotificationCompat.BigTextStyle()
                            mBigText.bigText(map["body"])
                            mBigText.setBigContentTitle(map["title"])
                            notificationBuilder.setStyle(mBigText)
                        }
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val title: String = ApplicationConfiguration.notificationGroupTitle
                            val message: String = ApplicationConfiguration.notificationGroupMessage
                            val notificationChannel = NotificationChannel(
                                "CHANNEL_ID",
                                title,
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            notificationChannel.description = message
                            try {
                                notificationManager.createNotificationChannel(notificationChannel)
                            } catch (e: NullPointerException) {
                                Logger.debug(e.localizedMessage ?: "")
                            }
                        }
                        val notification = notificationBuilder.build()
                        notification.flags =
                            notification.flags or Notification.FLAG_AUTO_CANCEL
                        // Uses the same second-based id scheme as the other notifications.
                        notificationManager.notify(
                            ((Date().time / 1000 % Integer.MAX_VALUE).toInt()),
                            notification
                        )
                    }
                }
            }
        }
    }

    /**
     * Disposes the composite disposable when the service is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        bag.dispose()
    }

    /**
     * Called by Firebase for each incoming message. Keys are checked in a fixed order, and several
     * branches return early, so moving a check changes which handlers run for a message that
     * carries more than one key.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.from)

        // CONFIG_STALE marks the configuration as stale in the default shared preferences and asks
        // the app cache to refresh against the remote-config cache_version; nothing is shown.
        if (remoteMessage.data.containsKey("CONFIG_STALE")) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("CONFIG_STALE", true).apply()

            val cacheVersion = FirebaseRemoteConfig.getInstance().getLong("cache_version")
            appCache.refreshCacheIfNeeded(cacheVersion)
            return
        }

        // CLEAR_CACHE wipes the app cache and both permanent cache providers, then drops the
        // MOD_SIGN_GROUP_KEY group, and returns without showing anything.
        if (remoteMessage.data.containsKey("CLEAR_CACHE")) {

            appCache.clearCache()
            permanentCacheProvider.clear()
            permanentGroupCacheProvider.clear()
            permanentGroupCacheProvider.removeGroup("MOD_SIGN_GROUP_KEY")
            return
        }

        // A notification part, when present, is only logged; everything shown to the user is built
        // from the data map.
        remoteMessage.notification?.let {
            Log.d(TAG, "Notification Body: ${it.body}")
        }

        val data = remoteMessage.data
        // A message without data shows nothing.
        if (data.isNotEmpty()) {
            Log.d(TAG, "Data Payload: $data")

            // Any exception from the handlers below, such as a JSON parse failure or a missing key
            // under !!, is caught and logged at debug level, so one bad message cannot crash the
            // service.
            try {

                // Recording lastActivityTimestamp before the confirmation path marks user-facing
                // activity; returning here skips the delivery acknowledgement, the alert-log
                // refresh and the general notification.
                if (remoteMessage.data.containsKey("type")) {
                    applicationConfiguration.lastActivityTimestamp = Date().time
                    transactionConfirmation(data)
                    return
                } else if (remoteMessage.data.containsKey("toNotify")) {
                    // An acknowledgement is sent only when toNotify equals "Y", ignoring case, and
                    // a notificationId is present. Execution then continues on to the refresh and
                    // the notification below.
                    if (remoteMessage.data["toNotify"].equals("Y", true) && remoteMessage.data.containsKey("notificationId")) {
                        notifyServer(remoteMessage.data["notificationId"]!!)
                    }
                }

                // A logged-in user's alert log is refreshed directly; when logged out, the refresh
                // happens through saveNotification, and only when the message has a
                // notificationId.
                if (LoginSession.isUserLoggedIn) {
                    addNewAlertLogUc.refresh()
                } else {
                    if (remoteMessage.data.containsKey("notificationId")) {
                        saveNotification(data)
                    }
                }

                // Reached for every data message without a type, whether or not toNotify was set.
                sendNotificationAndDisplayInApplication(data)

            } catch (e: Exception) {
                Logger.debug(e.localizedMessage ?: "")
            }
        }
    }

    /**
     * Firebase calls this whenever the registration token changes. The token is stored under
     * fcmRegToken before the backend registration starts, so it is kept even if that call fails.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("DEBUG", "FCM: Refreshed token")
        sharedPreferences.edit().putString("fcmRegToken", token).apply()
        subscribeFcm(token)
    }

    /**
     * Refreshes the alert log use case, the same action the logged-in branch takes in
     * onMessageReceived.
     */
    @SuppressLint("CheckResult")
    private fun saveNotification(map: Map<String, String>) {
        addNewAlertLogUc.refresh()
    }

}
