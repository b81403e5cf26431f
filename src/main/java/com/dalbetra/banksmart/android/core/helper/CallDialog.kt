/*
 * Shows a dialog of phone numbers and email addresses and starts a call, Viber or email intent
 * when a row is tapped. Before display, any entry whose first contact value holds several
 * slash-separated values is expanded into one row per value. Calls first check for telephony and
 * the CALL_PHONE permission; without the permission, the number is handed to
 * RequestCallPermissionActivity instead. dispatchCallIntent is public, so callers can place a call
 * without showing the dialog.
 */
package com.dalbetra.banksmart.android.core.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.RequestCallPermissionActivity
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.databinding.FragmentContactDialogBinding
import com.dalbetra.banksmart.android.core.databinding.RowBankInfoBinding
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.vm.bankinfo.RowBankInfoVm

/**
 * With the default empty list the dialog opens with no rows.
 */
class CallDialog(
    private val context: Context,
    private val contactModelList: List<ContactModel> = emptyList()
) {

    /**
     * getPackageInfo throws NameNotFoundException when Viber is not installed, which lands in the
     * catch and shows an install message. Otherwise it checks telephony and CALL_PHONE the same
     * way dispatchCallIntent does.
     */
    private fun dispatchViberIntent(number: String) {
        val pm = context.packageManager
        try {
            pm.getPackageInfo("com.viber.voip", PackageManager.GET_ACTIVITIES)
            val hasTelephony = pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            if (hasTelephony) {

                val viberIntent = Intent()
                if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.CALL_PHONE
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    // The tel: URI is pinned to the Viber package, so only that package can
                    // receive the intent.
                    viberIntent.data = Uri.parse("tel:$number")
                    viberIntent.setPackage("com.viber.voip")
                    context.startActivity(viberIntent)
                } else {
                    context.startActivity(Intent(context, RequestCallPermissionActivity::class.java)
                        .putExtra("phoneNumber", number))
                }
            } else {
                NotificationUtils.showInfo(
                    context,
                    context.getString(R.string.msg_call_not_supported)
                )
            }
        } catch (ex: PackageManager.NameNotFoundException) {
            NotificationUtils.showInfo(
                this.context,
                "Please install viber from play store to use this feature."
            )
        }
    }

    private fun dispatchEmailIntent(email: String) {
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email addresses.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:$email")
        context.startActivity(Intent.createChooser(emailIntent, "Send feedback"))
    }

    /**
     * Example: a contact whose first value is "111/222" becomes two copies, one with contactList
     * ["111"] and one with ["222"]; other values in contactList are not kept in the copies.
     */
    private fun filterContacts(): MutableList<ContactModel> {
        val contactList = ArrayList<ContactModel>()
        contactModelList.forEach { contact ->
            val list = contact.contactList.first()
            if (list.contains("/")) {
                val splitList = list.split("/")
                splitList.forEach { split ->
                    contactList.add(contact.copy(contactList = listOf(split)))
                }
            } else {
                contactList.add(contact)
            }
        }
        return contactList
    }

    /**
     * Numbers equal to the fixed value compared here go to the Viber path before the empty or N/A
     * check runs.
     */
    fun dispatchCallIntent(contactNumber: String) {
        if (contactNumber.equals("9800000001", true)) {
            dispatchViberIntent(contactNumber)
            return
        }
        // contains matches N/A anywhere in the string, not only when it is the whole value as in
        // isNotEmptyOrNotNA.
        if (contactNumber.isEmpty() || contactNumber.contains("N/A")) {
            NotificationUtils.showErrorInfo(
                context,
                context.getString(R.string.error_no_contact_found)
            )
        } else {
            val pAndPChecker =
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
            // Devices without telephony get an info message instead of a call intent.
            if (pAndPChecker) {
                if (PermissionUtils.hasCallPhonePermission(context)) {
                    // ACTION_CALL dials directly and needs CALL_PHONE, which is why the permission
                    // is checked first.
                    context.startActivity(
                        Intent(Intent.ACTION_CALL)
                            .setData(Uri.parse("tel:$contactNumber"))
                    )
                } else {
                    context.startActivity(Intent(context, RequestCallPermissionActivity::class.java)
                        .putExtra("phoneNumber", contactNumber))
                }
            } else {
                NotificationUtils.showInfo(
                    context,
                    context.getString(R.string.msg_call_not_supported)
                )
            }
        }
    }

    fun showCallDialog(dialogTitle: String) {
        var contactResultList: MutableList<ContactModel> = ArrayList<ContactModel>()
        contactResultList = filterContacts()
        val callAlertDialog = AlertDialog.Builder(context)
        // The generic inflate result is cast to the binding class generated for
        // fragment_contact_dialog.
        val confirmDetailDialog = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.fragment_contact_dialog,
            null,
            false
        ) as FragmentContactDialogBinding
        confirmDetailDialog.tvDialogTitle.text = dialogTitle
        callAlertDialog.setView(confirmDetailDialog.root)
        // The dialog is created before the adapter is set, so row click handlers can capture it
        // and dismiss it after starting an intent.
        val detailAlertDialog = callAlertDialog.create()

        /** setup contact details list*/
        confirmDetailDialog.rvContactDetails.layoutManager = LinearLayoutManager(context)
        confirmDetailDialog.rvContactDetails.adapter =
            GenericRecyclerAdapter(contactResultList, R.layout.row_bank_info, { b: RowBankInfoBinding, t, l ->
                b.vm = RowBankInfoVm(t)
                // Rows at even positions (0, 2, 4) get a white background, while odd rows keep the
                // layout's own. indexOf returns the first equal entry, so duplicate entries share
                // the first one's position.
                if (l.indexOf(t) % 2 == 0) b.llParentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                // The Viber icon appears only on rows whose first value equals the number that
                // dispatchCallIntent sends to Viber.
                b.ivCallViber.visibility = if (t.contactList[0].equals("9800000001", true)) View.VISIBLE else View.GONE

                b.llParentLayout.setOnClickListener {
                    // Rows whose label contains Email open the mail chooser; every other row is
                    // treated as a phone number. Both paths dismiss the dialog afterward.
                    if (t.label.isNotEmpty() && t.label.contains("Email")) {
                        dispatchEmailIntent(t.contactList[0])
                        detailAlertDialog.dismiss()
                    } else {
                        dispatchCallIntent(t.contactList[0])
                        detailAlertDialog.dismiss()
                    }
                }
            })
        detailAlertDialog.show()
    }
}
