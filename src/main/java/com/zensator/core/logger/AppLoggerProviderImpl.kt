package com.zensator.core.logger

import com.dalbetra.banksmart.android.core.utils.Logger as AppLog

class AppLoggerProviderImpl : AppLoggerProvider {
    private val TAG = "APP_LOGGER"

    override fun debug(log: String) {
        // Debug text is also printed to standard output as well as to AppLog.
        System.out.println("Debug ::: $log")
        AppLog.debug("$TAG$log")
    }

    override fun error(log: String) {
        AppLog.error("$TAG Caught Exception $log")
    }

    /**
     * Throwables go to AppLog.exception without the tag prefix.
     */
    override fun error(t: Throwable) {
        AppLog.error(t)
    }

    override fun info(message: String?) {
        AppLog.info("$TAG $message")
    }

    override fun setUserIdentifier(message: String?) {
        AppLog.info(message)
    }

    override fun verbose(message: String?) {
        // A null message throws NullPointerException here, unlike info and warning.
        AppLog.debug("$TAG${message!!}")
    }

    override fun warning(message: String?) {
        AppLog.warning("$TAG Caught Exception $message")
    }
}
