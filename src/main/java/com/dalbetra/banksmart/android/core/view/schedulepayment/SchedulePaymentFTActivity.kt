/*
 * Runs the scheduled fund-transfer form on the generic form screen under the form code "SP_FT" and
 * sends the authenticated request data to SchedulePaymentVm. Results come back through the view
 * model's LiveData. A success response shows a dialog that finishes the activity, and a failure
 * shows an error dialog. An overrideNameValidation event asks the user to confirm. Confirming
 * flags the stored request with overrideNameValidation = "Y" and asks the view model to retry, so
 * requestData must already be stored in the view model when that event arrives.
 */
package com.dalbetra.banksmart.android.core.view.schedulepayment

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import org.koin.android.ext.android.inject

class SchedulePaymentFTActivity : GenericFormActivity() {

    val schedulePaymentVm: SchedulePaymentVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // The view model is registered as a lifecycle observer, so it receives this activity's
        // lifecycle events.
        lifecycle.addObserver(schedulePaymentVm)
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_schedule_payment_ft)

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
        formCode = "SP_FT"
        formFields = HashMap()

    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun txnLimit(formCode: String) {
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The request is kept in the view model so the name-validation retry can change it and
        // send it again. The confirmation dialog reads it back with !! and casts it to MutableMap.
        schedulePaymentVm.requestData.value = requestData
        schedulePaymentVm.addSchedulePaymentFT(requestData)
    }

    override fun setupObservers() {
        schedulePaymentVm.loading.observe(this, loadingObs)
        schedulePaymentVm.failure.observe(this, failureObs)
        schedulePaymentVm.error.observe(this, errorObs)

        schedulePaymentVm.addSPFTApiResponseData.observe(this, Observer {
            NotificationUtils.successDialogActivityFinish(this@SchedulePaymentFTActivity, it.message)
        })

        schedulePaymentVm.addSPFTApiResponseFailureData.observe(this, Observer {
            NotificationUtils.errorDialog(this, it.message)
        })

        // Each emission opens a new confirmation dialog that shows the message from the view
        // model.
        schedulePaymentVm.overrideNameValidation.observe(this, {
            showAskConfirmationDialogForNameValidation(it!!.message)
        })

    }

    private fun showAskConfirmationDialogForNameValidation(message: String) {
        val dialogAlertViewBinding = AlertDialogUtils.getDialogViewBinding(this)
        dialogAlertViewBinding.tvTitle.setText(R.string.label_confirm_transfer)
        dialogAlertViewBinding.tvMessage.text = message
        // The dialog is not cancelable, so it only closes through Yes or No. No just dismisses it
        // and leaves requestData unchanged.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(dialogAlertViewBinding.root)
            .setPositiveButton(R.string.action_yes) { dialog, id ->
                dialog.dismiss()
                (schedulePaymentVm.requestData.value!! as MutableMap<String, Any>)["overrideNameValidation"] = "Y"
                // The retry relies on the flag written into the stored requestData on the line
                // above.
                schedulePaymentVm.overrideNameValidation()
            }
            .setNegativeButton(R.string.action_no) { dialog, id ->
                dialog.dismiss()
            }
            .show()
    }
}
