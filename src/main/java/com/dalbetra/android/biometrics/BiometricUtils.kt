package com.dalbetra.android.biometrics

import android.content.Context
import android.content.pm.PackageManager

/**
 * Device checks of the biometrics module (a device service, here a plain stand-in): whether the
 * device has a fingerprint sensor that the user could enrol a fingerprint on.
 */
object BiometricUtils {

    @JvmStatic
    fun canEnrollFingerprint(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
}
