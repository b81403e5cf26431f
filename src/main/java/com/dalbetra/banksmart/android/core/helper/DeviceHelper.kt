package com.dalbetra.banksmart.android.core.helper

import android.annotation.SuppressLint
import android.app.Application
import android.os.Build
import android.provider.Settings
import com.zensator.core.deviceutils.ZensatorDeviceDetailProvider
import io.reactivex.Observable

/**
 * Facts about the device and the installed app, as the login, activation and device-detail
 * requests send them.
 */
class DeviceHelper(private val application: Application) : ZensatorDeviceDetailProvider {

    /**
     * The installed app's version code, as text (the server's latest version is compared with it).
     */
    @Suppress("DEPRECATION")
    val versionCode: String
        get() = application.packageManager
            .getPackageInfo(application.packageName, 0).versionCode.toString()

    /**
     * The device's Android id; empty when the system has none.
     */
    val deviceIdString: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        ).orEmpty()

    override fun getDeviceIdAsString(): String = deviceIdString

    override fun getDeviceId(): Observable<String> = Observable.fromCallable { deviceIdString }

    override fun getModel(): Observable<String> = Observable.just(Build.MODEL.orEmpty())

    override fun getDeviceModel(): Observable<String> =
        Observable.just("${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}".trim())

    /**
     * Maker, model and Android version, as in "Google Pixel 4, Android 12 (API 31)".
     */
    override fun getDeviceDetails(): Observable<String> = Observable.just(
        "${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}, " +
            "Android ${Build.VERSION.RELEASE.orEmpty()} (API ${Build.VERSION.SDK_INT})"
    )

    /**
     * No account of the user is read from the device: the e-mail address is empty.
     */
    override fun getEmailAddress(): Observable<String> = Observable.just("")

    override fun getScreenWidthInPixels(): Observable<Int> =
        Observable.just(application.resources.displayMetrics.widthPixels)

    override fun getScreenHeightInPixels(): Observable<Int> =
        Observable.just(application.resources.displayMetrics.heightPixels)
}
