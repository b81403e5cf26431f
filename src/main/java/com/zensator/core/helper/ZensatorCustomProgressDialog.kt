/*
 * Shows an indeterminate spinner by forwarding show, dismiss, cancelability and message to an
 * inner ProgressDialog built on a themed context, not to the dialog this class extends.
 */
package com.zensator.core.helper

import android.app.ProgressDialog
import android.content.Context
import com.zensator.core.R
import android.view.ContextThemeWrapper

class ZensatorCustomProgressDialog(context: Context) : ProgressDialog(context) {
    private val progressDialog: ProgressDialog

    override fun dismiss() {
        // The isShowing checks make repeated show or dismiss calls no-ops.
        if (progressDialog.isShowing)
            progressDialog.dismiss()
    }

    override fun show() {
        if (!progressDialog.isShowing)
            progressDialog.show()
    }

    override fun setCancelable(cancelable: Boolean) {
        progressDialog.setCancelable(cancelable)
    }

    fun setMessage(message: String) {
        progressDialog.setMessage(message)
    }

    init {
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.Theme_Core_ProgressDialogTheme)
        progressDialog = ProgressDialog(contextThemeWrapper)
        progressDialog.isIndeterminate = true
        // Null formats hide the progress number and percentage text.
        progressDialog.setProgressNumberFormat(null)
        progressDialog.setProgressPercentFormat(null)
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
    }
}
