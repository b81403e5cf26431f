/*
 * Each getter passes its layout to one generic inflater and returns the binding typed to that
 * layout. Only dialogWithTitleAndMessage fills its view and builds on it. It returns a builder, so
 * the caller can still add buttons before showing the dialog.
 */
package com.dalbetra.banksmart.android.core.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.DialogAlertViewBinding
import com.dalbetra.banksmart.android.core.databinding.DialogFonepayAuthenticationBinding
import com.dalbetra.banksmart.android.core.databinding.DialogHeaderViewBinding
import com.dalbetra.banksmart.android.core.databinding.DialogLoginAuthenticationBinding
import com.dalbetra.banksmart.android.core.databinding.DialogOldLoginPasswordBinding
import com.dalbetra.banksmart.android.core.databinding.DialogOldTransactionPinBinding
import com.dalbetra.banksmart.android.core.databinding.DialogReportDisputeBinding
import com.dalbetra.banksmart.android.core.databinding.DialogSmsBinding

/**
 * Inflates the views that the app's dialogs show; the caller fills them and sets them on an
 * AlertDialog.
 */
object AlertDialogUtils {

    /**
     * T comes from each caller's declared return type, so the layout id must be the one behind
     * that binding class. A null parent with attachToRoot false leaves the root free for setView.
     */
    private fun <T : ViewDataBinding> inflate(context: Context, layoutId: Int): T =
        DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false)

    /**
     * A title and a message.
     */
    @JvmStatic
    fun getDialogViewBinding(context: Context): DialogAlertViewBinding =
        inflate(context, R.layout.dialog_alert_view)

    /**
     * A title alone, as the header of a list dialog.
     */
    @JvmStatic
    fun getDialogHeaderViewBinding(context: Context): DialogHeaderViewBinding =
        inflate(context, R.layout.dialog_header_view)

    /**
     * A title, a container for the form's fields, and OK / Cancel buttons.
     */
    @JvmStatic
    fun getDialogSmsBinding(context: Context): DialogSmsBinding =
        inflate(context, R.layout.dialog_sms)

    /**
     * Like the getters above, each call inflates a fresh view; nothing is cached, so two calls
     * give two separate bindings.
     */
    @JvmStatic
    fun getDialogOldLoginPassword(context: Context): DialogOldLoginPasswordBinding =
        inflate(context, R.layout.dialog_old_login_password)

    @JvmStatic
    fun getDialogOldTransactionPin(context: Context): DialogOldTransactionPinBinding =
        inflate(context, R.layout.dialog_old_transaction_pin)

    @JvmStatic
    fun getDialogLoginAuthentication(context: Context): DialogLoginAuthenticationBinding =
        inflate(context, R.layout.dialog_login_authentication)

    @JvmStatic
    fun getDialogFonepayAuthentication(context: Context): DialogFonepayAuthenticationBinding =
        inflate(context, R.layout.dialog_fonepay_authentication)

    @JvmStatic
    fun getReportDisputeDialog(context: Context): DialogReportDisputeBinding =
        inflate(context, R.layout.dialog_report_dispute)

    /**
     * A non-cancelable dialog showing [title] and [message]; the caller adds the buttons.
     */
    @JvmStatic
    fun dialogWithTitleAndMessage(
        activity: Activity,
        title: String?,
        message: String?
    ): AlertDialog.Builder {
        // Inflated with the activity as context, so the view takes the activity's theme.
        val binding = getDialogViewBinding(activity)
        // A null title or message leaves that text view empty.
        binding.tvTitle.text = title
        binding.tvMessage.text = message
        // Not cancelable: back and taps outside do not close it, so the caller must add a button
        // that dismisses the dialog.
        return AlertDialog.Builder(activity)
            .setView(binding.root)
            .setCancelable(false)
    }
}
