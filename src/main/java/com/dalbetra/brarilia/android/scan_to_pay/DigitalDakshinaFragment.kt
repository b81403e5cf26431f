/*
 * Scans QR codes for the digital dakshina flow and reacts to the verdict that scan2PayVm publishes
 * for each one. Every decoded result stops the camera and goes to identifyDigitalDakshinaQr, and
 * three observed outcomes decide what happens next. A valid code opens a confirmation dialog whose
 * OK routes to "FTSTP" with the account data, an invalid code shows an error, and a code from
 * another bank shows an informational dialog. Every outcome resumes the camera once the user is
 * done, and onPause/onResume keep the camera off while the fragment is not visible.
 */
package com.dalbetra.brarilia.android.scan_to_pay

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.google.zxing.Result

class DigitalDakshinaFragment : Scan2PayFragment() {

    override fun onPause() {
        super.onPause()
        stopCamera()
    }

    override fun onResume() {
        super.onResume()
        resumeCamera()
    }

    override fun handleResult(qrResult: Result) {
        // Stopping first keeps the scanner from delivering more results while this one is being
        // classified; each outcome path below restarts it.
        stopCamera()
        scan2PayVm.identifyDigitalDakshinaQr(qrResult)
    }

    override fun setupObservers() {
        super.setupObservers()
        scan2PayVm.apply {
            getValidDigitalDakshinaQr().observe(this@DigitalDakshinaFragment) {

                // getAccountData turns the valid-QR payload into a mutable map, which is tagged
                // with txnInitiateType "QR" before it is sent on as the serializable "data" extra.
                val data = getAccountData(it)
                data["txnInitiateType"] = "QR"
                val bundle = Bundle().apply {
                    putSerializable("data", data)
                }

                AlertDialogUtils.getDialogViewBinding(requireContext()).apply {
                    tvTitle.text = getString(R.string.scan_2_pay_title_digital_dakshina)
                    tvMessage.setText(R.string.scan_2_pay_dialog_msg_receiver_eligible_to_receive_digital_dakshina)
                    AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setView(root)
                        .setPositiveButton(R.string.label_ok) { dialog, _ ->
                            dialog.dismiss()
                            // The bundle is captured when the observer runs, so routing uses the
                            // data of the QR that opened this dialog.
                            Router.getInstance(requireContext(), bundle)
                                .route("FTSTP")
                        }
                        .setNegativeButton(R.string.action_close) { dialog, which -> dialog.dismiss() }
                        .setOnDismissListener {
                            // Both buttons dismiss the dialog, so this listener resumes the camera
                            // in either case; setCancelable(false) leaves a button as the only way
                            // out.
                            resumeCamera()
                        }.show()
                }
            }


            getInvalidDigitalDakshinaQr().observe(this@DigitalDakshinaFragment) {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.scan_2_pay_error_msg_qr_invalid_for_this_feature)
                )
                // There is no dialog to wait for here, so scanning restarts right after the error
                // is shown.
                resumeCamera()
            }

            getInvalidDigitalDakshinaQrWithDiffBank().observe(this@DigitalDakshinaFragment) {

                AlertDialogUtils.getDialogViewBinding(requireContext()).apply {
                    tvTitle.text = getString(R.string.scan_2_pay_title_digital_dakshina)
                    tvMessage.setText(R.string.scan_2_pay_dialog_msg_receiver_isnot_eligible_to_receive_digital_dakshina)
                    AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setView(root)
                        .setPositiveButton(R.string.label_ok) { dialog, _ ->
                            dialog.dismiss()
                            resumeCamera()
                        }
                        .setOnDismissListener {
                            resumeCamera()
                        }.show()
                }
            }
        }
    }
}
