package com.dalbetra.banksmart.android.core.utils

/**
 * Debug lines of the test endpoints, written to the app's log.
 */
object LoggerUtils {

    @JvmStatic
    fun dLog(message: String?) {
        Logger.debug(message)
    }
}
