/*
 * Runs a generic form that settles a loan, using fields passed in as a serialized map under the
 * "data" extra of the starting intent. This happens in two stages. First, a booking request is
 * sent through BookPaymentVm in BOOK_LOAN_SETTLEMENT mode. Its bookingId is stored in requestData
 * and authentication starts. Once authenticated, the same requestData goes to
 * MyAccountsVm.loanSettlement. Any success or failure dialog ends the activity, and so does
 * cancelling authentication.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class LoanSettlementActivity : GenericFormActivity() {

    private val myAccountsVm: MyAccountsVm by inject()

    private val bookPaymentVm: BookPaymentVm by inject()

    override fun setupViews() {

    }

    override fun setupEventListeners() {

    }

    private fun loadForm() {
        // Without the extra there is nothing to settle, so the activity closes before a form is
        // set.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val data = bundle!!.getSerializable("data") as Map<String, Any>
            formCode = "SETTLE_LOAN"
            formFields = data
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadForm()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The main form view is hidden and validation runs at once, with no user input step
        // between adding the fields and validating them.
        mBinding.crMainParent.visibility = View.GONE

        super.validateFields()
    }

    override fun setupObservers() {
        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this, {
            // The bookingId has to be in requestData before authenticate, because onAuthenticated
            // sends that same map to settlement.
            requestData["bookingId"] = it.bookingId
            authenticate()
        })
        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialogFinishActivity(this, it.message)
        })
        myAccountsVm.loading.observe(this, getLoadingObs())
        myAccountsVm.loanSettlementSuccess.observe(this, {
            NotificationUtils.successDialogActivityFinish(
                this,
                it.message
            )
        })
        myAccountsVm.loanSettlementFailure.observe(this, {
            NotificationUtils.errorDialogFinishActivity(this, it.message)
        })
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        myAccountsVm.loanSettlement(requestData)
    }

    override fun txnLimit(formCode: String) {

    }

    override fun onCancelAuthentication() {
        finish()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Validated fields lead to the booking call, not straight to settlement. Settlement waits
        // until booking success and authentication.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_LOAN_SETTLEMENT.value, requestData)
    }
}
