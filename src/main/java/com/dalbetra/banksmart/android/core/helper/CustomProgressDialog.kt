package com.dalbetra.banksmart.android.core.helper

import android.content.Context
import com.zensator.core.helper.ZensatorCustomProgressDialog

/**
 * The spinner dialog that screens show while a request runs: the form builder's progress dialog
 * (ZensatorCustomProgressDialog) under the name the app's screens use.
 */
class CustomProgressDialog(context: Context) {

    private val dialog = ZensatorCustomProgressDialog(context)

    fun setMessage(message: String) {
        dialog.setMessage(message)
    }

    fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    fun show() {
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
