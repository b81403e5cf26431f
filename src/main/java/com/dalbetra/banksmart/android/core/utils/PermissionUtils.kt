/*
 * Each check asks ContextCompat about every named permission through one helper and answers true
 * only if all are granted. Each request passes a fixed permission array and code to
 * ActivityCompat, which shows the system dialog and reports back later to the activity. The caller
 * must therefore handle the answer there, not after the call returns. Nothing here remembers what
 * was asked or answered.
 */
package com.dalbetra.banksmart.android.core.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks and requests. The request codes are the ones the screens match in
 * onRequestPermissionsResult: storage 3, profile image (camera and storage) 10, maps location 11.
 */
object PermissionUtils {

    /**
     * Screens compare the code in the result with these values, so each must differ from any other
     * request code the same activity uses.
     */
    const val REQUEST_CODE_EXTERNAL_STORAGE = 3
    const val REQUEST_CODE_PROFILE_IMAGE = 10
    const val REQUEST_CODE_LOCATION_MAPS = 11

    /**
     * all over an empty vararg is true, so a call naming no permissions answers granted; with two
     * named, one denial makes the whole check false.
     */
    private fun granted(context: Context, vararg permissions: String): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    @JvmStatic
    fun hasReadPhoneStatePermission(context: Context): Boolean =
        granted(context, Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun hasCallPhonePermission(context: Context): Boolean =
        granted(context, Manifest.permission.CALL_PHONE)

    @JvmStatic
    fun hasSendSmsPermission(context: Context): Boolean =
        granted(context, Manifest.permission.SEND_SMS)

    @JvmStatic
    fun hasReadContactsPermission(context: Context): Boolean =
        granted(context, Manifest.permission.READ_CONTACTS)

    /**
     * Both camera and phone state must be granted for true.
     */
    @JvmStatic
    fun hasCameraAndPhoneStatePermission(context: Context): Boolean =
        granted(context, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE)

    @JvmStatic
    fun hasExternalStorageWritePermission(context: Context): Boolean =
        granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun requestExternalStoragePermission(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_CODE_EXTERNAL_STORAGE
        )
    }

    @JvmStatic
    fun hasPermissionForChooseImage(context: Context): Boolean =
        granted(context, Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Checks the same pair, camera and write storage, that requestPermissionsForProfileImage asks
     * for, so granting that request makes this true.
     */
    @JvmStatic
    fun hasPermissionForProfileImage(context: Context): Boolean =
        granted(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * Camera first, then storage: the picker screens check both results in this order.
     */
    @JvmStatic
    fun requestPermissionsForProfileImage(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            REQUEST_CODE_PROFILE_IMAGE
        )
    }

    @JvmStatic
    fun hasLocationPermission(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * True only when fine and coarse location are both granted, the pair
     * requestLocationPermissionForMaps asks for; hasLocationPermission checks fine alone.
     */
    @JvmStatic
    fun hasPermissionForLocationAccess(context: Context): Boolean =
        granted(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

    @JvmStatic
    fun requestLocationPermissionForMaps(activity: Activity) {
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            REQUEST_CODE_LOCATION_MAPS
        )
    }

    /**
     * Notifications need no runtime permission before Android 13.
     */
    @JvmStatic
    fun hasPostNotificationPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < 33 || granted(context, "android.permission.POST_NOTIFICATIONS")
}
