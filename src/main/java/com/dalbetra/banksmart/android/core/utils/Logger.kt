package com.dalbetra.banksmart.android.core.utils

import android.util.Log

/**
 * The app's log: every screen writes its errors, warnings and debug lines here. Lines go to
 * Android's log under one tag; the user identifier set at login is written with each error.
 */
object Logger {

    private const val TAG = "BankSmart"

    private var userIdentifier: String? = null

    @JvmStatic
    fun debug(message: String?) {
        Log.d(TAG, message.toString())
    }

    @JvmStatic
    fun info(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun warning(message: String?) {
        Log.w(TAG, message.toString())
    }

    @JvmStatic
    fun error(message: String?) {
        Log.e(TAG, withUser(message.toString()))
    }

    @JvmStatic
    fun error(throwable: Throwable?) {
        Log.e(TAG, withUser(throwable?.message.toString()), throwable)
    }

    @JvmStatic
    fun setUserIdentifier(identifier: String?) {
        userIdentifier = identifier
    }

    private fun withUser(message: String): String =
        if (userIdentifier.isNullOrEmpty()) message else "[$userIdentifier] $message"
}
