/*
 * Builds account-sharing content and hands it to Android's share chooser, either as plain text
 * confirmed in a dialog or as a QR image. QR bitmaps encode a JSON object of account fields, or a
 * caller-supplied JSON string, at a size stepped by device width. Image sharing gets a URI from
 * ViewToImageConverter on an IO thread, then on the main thread notifies the QRStatusListener and
 * starts the chooser. Callers get back the Disposable and can dispose it to drop the pending
 * share. The class keeps no state, so one instance can serve any number of calls.
 */
package com.dalbetra.banksmart.android.core.view.share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.model.ShareAccountInfo
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewToImageConverter
import net.glxn.qrgen.android.QRCode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject

class AccountShareManager {
    /**
     * Callbacks for the image share: success fires once the URI arrives, and failure fires when
     * producing the URI errors.
     */
    interface QRStatusListener {
        fun onShareSuccess()
        fun onShareFailure(throwable: Throwable)
    }

    fun checkPermissionResult(context: Context, grantResults: IntArray): Boolean {
        // Only the first result is checked; an empty array counts as denied and also shows the
        // storage-permission error.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            NotificationUtils.showErrorInfo(
                context,
                context.getString(R.string.cr_storage_permission_is_required_to_share_qr_code)
            )
        }
        return false
    }

    @Throws(JSONException::class)
    private fun getQRCode(
        deviceWidth: Int, accountNumber: String, accountName: String,
        bankCode: String, accountType: String, bankCodeCIPS: String,
        bankCodeNPS: String, bankCodeNPI: String
    ): Bitmap {
        val qrJsonObject = JSONObject()
        qrJsonObject.put("accountNumber", accountNumber)
        qrJsonObject.put("accountName", accountName)
        qrJsonObject.put("bankCode", bankCode)
        qrJsonObject.put("accountType", accountType)
        // Optional bank codes are added only when non-empty, so a blank code leaves its key out of
        // the payload entirely.
        if (bankCodeCIPS.isNotEmpty()) {
            qrJsonObject.put("bankCodeCIPS", bankCodeCIPS)
        }
        if (bankCodeNPS.isNotEmpty()) {
            qrJsonObject.put("bankCodeNPS", bankCodeNPS)
        }
        if (bankCodeNPI.isNotEmpty()) {
            qrJsonObject.put("bankCodeNPI", bankCodeNPI)
        }

        // Square side grows in steps with width: 480 or less gives 300, a width of 720 gives 400,
        // 1080 gives 500, and 1440 falls through to 700.
        return if (deviceWidth <= 480) {
            QRCode.from(qrJsonObject.toString()).withSize(300, 300).bitmap()
        } else if (deviceWidth <= 720) {
            QRCode.from(qrJsonObject.toString()).withSize(400, 400).bitmap()
        } else if (deviceWidth <= 1080) {
            QRCode.from(qrJsonObject.toString()).withSize(500, 500).bitmap()
        } else {
            QRCode.from(qrJsonObject.toString()).withSize(700, 700).bitmap()
        }
    }

    @Throws(JSONException::class)
    fun getFonetagOfflineQRCode(deviceWidth: Int, cpqrData: String): Bitmap {
        // Parsing makes malformed cpqrData throw JSONException, and the QR encodes the
        // re-serialised object rather than the caller's exact string.
        val qrJsonObject = JSONObject(cpqrData)
        return if (deviceWidth <= 480) {
            QRCode.from(qrJsonObject.toString()).withSize(300, 300).bitmap()
        } else if (deviceWidth <= 720) {
            QRCode.from(qrJsonObject.toString()).withSize(400, 400).bitmap()
        } else if (deviceWidth <= 1080) {
            QRCode.from(qrJsonObject.toString()).withSize(500, 500).bitmap()
        } else {
            QRCode.from(qrJsonObject.toString()).withSize(700, 700).bitmap()
        }
    }

    @Throws(JSONException::class)
    fun getQRCode(shareAccountInfo: ShareAccountInfo): Bitmap {
        return getQRCode(
            shareAccountInfo.deviceWidth, shareAccountInfo.accountNumber,
            shareAccountInfo.accountHolderName, shareAccountInfo.bankCode,
            if (LoginSession.isWalletUser) {
                "WALLET"
            } else {
                shareAccountInfo.accountType
            },
            shareAccountInfo.bankCodeCIPS, shareAccountInfo.bankCodeNPS,
            shareAccountInfo.bankCodeNPI
        )
    }

    fun shareAccountInfo(context: Context, info: ShareAccountInfo) {
        var shareAccountDetails =
            "${context.getString(R.string.label_account_holder_name)} ${info.accountHolderName}\n"
        // The blank line inside this raw string survives trimIndent and supplies the line break
        // before the bank name line.
        shareAccountDetails = shareAccountDetails.plus(
            """
               ${context.getString(R.string.label_account_number)}: ${info.accountNumber}
               
               """.trimIndent()
        )
        shareAccountDetails = shareAccountDetails.plus(
            """
            ${context.getString(R.string.label_bank_name)}: ${info.bankName}
        """.trimIndent()
        )
        // The branch line is appended, with its leading newline, only when a branch name exists.
        if (info.branchName.isNotEmpty()) {
            shareAccountDetails = shareAccountDetails.plus(
                "\n${context.getString(R.string.label_branch_name)}: ${info.branchName}"
            )
        }

        val alertDialogBinding = AlertDialogUtils.getDialogViewBinding(context)
        alertDialogBinding.tvTitle.setText(R.string.label_share_information)
        alertDialogBinding.tvMessage.text = shareAccountDetails
        // The dialog cannot be dismissed by back or outside taps, so Share or Cancel must be
        // chosen; Share sends exactly the text shown in the message.
        AlertDialog.Builder(context)
            .setCancelable(false)
            .setView(alertDialogBinding.root)
            .setPositiveButton(R.string.label_share) { dialog, which ->
                val sendIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        context.getString(R.string.label_account_information)
                    )
                    putExtra(Intent.EXTRA_TEXT, shareAccountDetails)
                }
                val shareIntent =
                    Intent.createChooser(sendIntent, context.getResources().getString(R.string.label_share_account_number))
                context.startActivity(shareIntent)
            }
            .setNegativeButton(R.string.label_cancel) { dialog, which ->
                dialog.dismiss()
            }
            .show()
    }

    fun shareQrCode(
        context: Context,
        bitmap: Bitmap?,
        listener: QRStatusListener
    ): Disposable {
        // bitmap!! throws NullPointerException synchronously on null, before any Observable
        // exists, so onShareFailure is not called for it.
        return getShareQrCode(
            ViewToImageConverter.getImageUri(context, bitmap!!),
            context, listener
        )
    }

    fun shareQrCode(context: Context, view: View?, listener: QRStatusListener): Disposable {
        return getShareQrCode(
            ViewToImageConverter.getImageUri(view!!),
            context, listener
        )
    }

    private fun getShareQrCode(
        source: Observable<Uri>,
        context: Context,
        listener: QRStatusListener
    ): Disposable {
        // Conversion runs on the IO scheduler, while callbacks run on the main thread, where
        // starting activities and showing errors happen.
        return source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Success is reported before checking for a handler, so the listener hears success
                // even when the error below is shown instead.
                listener.onShareSuccess()
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_STREAM, it)
                    type = "image/*"
                }
                val openInIntent =
                    Intent.createChooser(shareIntent, context.getString(R.string.cr_share_account_qr_code))
                // Starting the chooser only when something resolves avoids
                // ActivityNotFoundException and shows a generic error instead.
                if (openInIntent.resolveActivity(context.packageManager) != null)
                    context.startActivity(openInIntent)
                else NotificationUtils.showErrorInfo(
                    context,
                    context.getString(R.string.cr_request_could_not_be_processed)
                )
            }, {
                // Any error from the URI source is logged, passed to the listener and shown to the
                // user, in that order.
                Logger.error(it)
                listener.onShareFailure(it)
                NotificationUtils.showErrorInfo(
                    context,
                    context.getString(R.string.cr_request_could_not_be_processed)
                )
            })
    }
}
