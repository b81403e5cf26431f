package com.dalbetra.banksmart.android.core.utils

import android.content.Context
import android.location.LocationManager

/**
 * Device location settings.
 */
object LocationUtils {

    /**
     * Whether the GPS or the network location provider is switched on.
     */
    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return false
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
