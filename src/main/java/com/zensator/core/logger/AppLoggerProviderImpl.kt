package com.zensator.core.logger

import com.dalbetra.banksmart.android.core.utils.Logger

class AppLoggerProviderImpl : AppLoggerProvider {
    private val TAG = "APP_LOGGER"

    override fun debug(log: String) {
        // Debug text is also printed to standard output as well as to Logger.
        System.out.println("Debug ::: $log")
        Logger.debug("$TAG$log")
    }

    override fun error(log: String) {
        Logger.error("$TAG Caught Exception $log")
    }

    /**
     * Throwables go to Logger.exception without the tag prefix.
     */
    override fun error(t: Throwable) {
        Logger.error(t)
    }

    override fun info(message: String?) {
        Logger.info("$TAG $message")
    }

    override fun setUserIdentifier(message: String?) {
        Logger.info(message)
    }

    override fun verbose(message: String?) {
        // A null message throws NullPointerException here, unlike info and warning.
        Logger.debug("$TAG${message!!}")
    }

    override fun warning(message: String?) {
        Logger.warning("$TAG Caught Exception $message")
    }
}
