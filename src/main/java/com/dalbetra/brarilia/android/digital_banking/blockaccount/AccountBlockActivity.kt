/*
 * Blocks an account through the generic form screen, always behind an account-block disclaimer
 * sheet. After the form's parameters are confirmed, the confirmation list is saved and the
 * disclaimer is shown, and accepting it books a payment. Only when that booking succeeds is the
 * bookingId stored in requestData and the saved list handed to the base class's handling of
 * confirmed parameters. onAuthenticated passes the request map to AccountNameVm.accountBlock,
 * whose outcomes arrive through the observers registered in setupObservers.
 */
package com.dalbetra.brarilia.android.digital_banking.blockaccount

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class AccountBlockActivity : GenericFormActivity() {
    private val accountNameVm: AccountNameVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Holds the confirmed parameters between the disclaimer step and the booking result, since the
     * booking observer has no access to the original argument.
     */
    private var confirmationModelList: MutableList<ConfirmationModel> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registers the view model as an observer of this activity's lifecycle, so it receives
        // this activity's lifecycle events.
        lifecycle.addObserver(accountNameVm)
        formCode = "ACCOUNT_BLOCK"
        setFormFields(hashMapOf())
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clears the list before copying, so a repeated confirmation replaces the list from an
        // earlier attempt rather than appending to it.
        this.confirmationModelList.clear()
        this.confirmationModelList.addAll(listConfirmationData)
        HtmlTermsAndConditionsBottomSheetDialog("ACCOUNT_BLOCK_DISCLAIMER",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    bookPaymentVm.bookPayment(
                        BookPaymentMode.BOOK_ACCOUNT_BLOCK.value,
                        requestData
                    )
                }

                override fun reject() {
                }
            }).showNow(
            supportFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupObservers() {
        accountNameVm.loading.observe(this, loadingObs)
        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            requestData["bookingId"] = it.bookingId
            // Resumes the base form's handling of the confirmed parameters only at this point,
            // with bookingId already in requestData, using the list saved before the disclaimer
            // was shown.
            super.onFormFieldRequestParameterManaged(confirmationModelList)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(
                this,
                it.message
            )
        }
        accountNameVm.error.observe(this, errorObs)
        accountNameVm.successPayment.observe(this) {
            // Asserts the success payload is non-null and shows its message in a dialog that
            // finishes the activity.
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }
        accountNameVm.failurePayment.observe(this, paymentFailureObs)
        accountNameVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        accountNameVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        accountNameVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        accountNameVm.failurePaymentSocketTimeOutError.observe(this, failurePaymentSocketTimeoutObs)
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_account_block)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        accountNameVm.accountBlock(requestData)
    }
}
