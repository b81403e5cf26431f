/*
 * Runs the OTP confirmation step of an own-account fund transfer. The form data from the launching
 * intent is held until submit, when the entered OTP is added to a copy of it as txnPassword and
 * handed to the injected FundTransferBankVm. After that, the view model's LiveData streams drive
 * the screen through the observers wired in setupObservers. Going back never simply pops the
 * screen; it first asks whether to leave for the account-holder dashboard.
 */
package com.dalbetra.brarilia.android.fund_transfer.fund_transfer_form

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.brarilia.android.fund_transfer.FundTransferBankVm
import com.dalbetra.brarilia.android.fund_transfer.R

import org.koin.android.ext.android.inject

class FTOtpActivityOwnAccount : OTPActivity() {

    /**
     * Injected through Koin and registered as a lifecycle observer in onCreate, so it receives
     * this activity's lifecycle events.
     */
    private val fundTransferBankVm: FundTransferBankVm by inject()

    private lateinit var data: Map<*, *>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.setLifecycleOwner(this)
        lifecycle.addObserver(fundTransferBankVm)

        // Without a "data" extra there is nothing to submit, so the screen closes at once.
        if (intent.hasExtra("data")) {
            data = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>
        } else {
            finish()
        }

    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        mBinding.btnCancel.setOnClickListener {
            finish()
        }
        // Only onTextChanged does any work: each edit to the OTP clears and hides the error left
        // by a previous failed attempt.
        mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                mBinding.tvOTPError.text = ""
                mBinding.tvOTPError.visibility = View.GONE
            }
        })
        mBinding.btnSubmit.setOnClickListener {
            if (validateOtp()) {
                hideKeyboard()
                // toMutableMap builds a new map, so the map from the intent stays unchanged and
                // txnPassword exists only in this request. The same map is then stored in
                // requestData and passed to fundTransfer.
                val requestData = (data as Map<String, Any>).toMutableMap()
                requestData["txnPassword"] =
                    mBinding.etOtp.text.toString()
                fundTransferBankVm.requestData.value = requestData
                fundTransferBankVm.fundTransfer(requestData)
            }
        }
    }

    /**
     * Each stream is observed with this activity as lifecycle owner, so handlers get updates only
     * while it is active and are removed when it is destroyed.
     */
    override fun setupObservers() {
        fundTransferBankVm.loading.observe(this, loadingObs)
        fundTransferBankVm.successPayment.observe(this, paymentSuccessObs)
        fundTransferBankVm.failurePayment.observe(this, paymentFailureObs)
        fundTransferBankVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        fundTransferBankVm.successPaymentInvoice.observe(
            this,
            paymentSuccessInvoiceListObs
        )
        fundTransferBankVm.failurePaymentInvoice.observe(
            this,
            paymentFailureInvoiceListObs
        )
        fundTransferBankVm.failurePaymentSocketTimeOutError.observe(
            this,
            failurePaymentSocketTimeoutObs
        )
    }

    override fun setupViews() {
        super.setupViews()
        mBinding.toolbar.pageTitle.text =
            getString(R.string.payment_mobile_verification)
        handleCurvedToolBar(
            mBinding.crAvtCntCurvedToolbarBg,
            mBinding.toolbar
        )
    }

    /**
     * Replaces the default back behaviour, including the toolbar arrow, with a confirmation
     * dialog; the Cancel button still finishes without asking.
     */
    override fun onBackPressed() {
        showNavigateToLogin()
    }

    private fun showNavigateToLogin() {
        val binding = AlertDialogUtils.getDialogViewBinding(this)
        binding.tvTitle.text = getString(R.string.app_name)
        binding.tvMessage.setText(R.string.msg_exit_transaction)
        // The dialog cannot be cancelled, so the user must choose. Yes opens the account-holder
        // dashboard through Router, and No dismisses the dialog and stays on the OTP screen.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(
                R.string.action_yes
            ) { _, _ ->
                Router.getInstance(this).openAccountHolderDashboard()
            }
            .setNegativeButton(R.string.action_no) { dialog: DialogInterface, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
