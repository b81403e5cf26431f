/*
 * Shows the confirmation step for a convergent merchant payment and then submits or cancels it
 * through Scan2PayVm. onCreate reads a ConvergentPayment from the "data" intent extra, shows the
 * merchant prefix fragment and passes the payment to the generic form under formCode
 * "CONVERGENT_PAYMENT_CONFIRMATION". When the form reports its request data,
 * onFormFieldRequestParameterManaged builds label/value rows and
 * afterFormFieldRequestParameterManaged opens the configured confirmation activity with them.
 * onAuthenticated copies the account and PIN into the payment and submits it, and
 * onCancelConfirmation cancels it. Outcomes return only through the view model's LiveData, which
 * setupObservers turns into dialogs or navigation.
 */
package com.dalbetra.brarilia.android.payment.merchant

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ConvergentPayment
import com.dalbetra.banksmart.android.core.helper.firstLetterCapitalize
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.payment.menumerchant.MerchantInfoPrefixFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.scan_to_pay.Scan2PayVm
import org.koin.android.ext.android.inject
import java.util.ArrayList

open class ConvergentPaymentConfirmationActivity : GenericFormActivity() {

    /**
     * Koin resolves this lazily on first access, and onCreate also registers it as a lifecycle
     * observer.
     */
    private val scan2PayVm: Scan2PayVm by inject()

    /**
     * Assigned only in onCreate when the "data" extra exists and replaced in onAuthenticated, so
     * any read before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    protected lateinit var convergentPayment: ConvergentPayment

    override fun setupEventListeners() {
        // Calling super directly means a subclass override of onBackPressed does not change
        // toolbar navigation.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super.onBackPressed() }
    }

    override fun setupViews() {
    }

    private fun setupPrefixContainer() {
        mBinding.actGnCtPrefixContainer.visibility = View.VISIBLE

        // replace keeps at most one prefix fragment in the container, and it reads
        // convergentPayment, so it runs only after onCreate sets that field.
        supportFragmentManager.beginTransaction().replace(
                mBinding.actGnCtPrefixContainer.id,
                MerchantInfoPrefixFragment.getInstance(
                        convergentPayment.paymentName,
                        convergentPayment.convergentMerchantCode
                )
        ).commit()
    }

    override fun setupObservers() {
        scan2PayVm.run {
            loading.observe(this@ConvergentPaymentConfirmationActivity, loadingObs)
            // A cancel response shows its message as error info and then leaves the screen.
            convergentCancelResponse.observe(this@ConvergentPaymentConfirmationActivity) {
                NotificationUtils.showErrorInfo(this@ConvergentPaymentConfirmationActivity, it.message)
                onBackPressed()
            }
            successPayment.observe(this@ConvergentPaymentConfirmationActivity) {
                // The !! throws if a null value is posted.
                NotificationUtils.successDialogActivityFinish(this@ConvergentPaymentConfirmationActivity, it!!.message)
            }
            failurePayment.observe(this@ConvergentPaymentConfirmationActivity) {
                NotificationUtils.errorDialogActivityFinish(this@ConvergentPaymentConfirmationActivity, it!!.message)
            }
            successPaymentInvoice.observe(this@ConvergentPaymentConfirmationActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@ConvergentPaymentConfirmationActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(this@ConvergentPaymentConfirmationActivity, failurePaymentSocketTimeoutObs)
        }

    }

    override fun txnLimit(formCode: String) {
    }

    /**
     * Rows come out in a fixed order: merchant name, amount, optional commission, optional payable
     * amount, account number, remarks.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val list = mutableListOf<ConfirmationModel>()
        list.add(
                ConfirmationModel(
                        getString(R.string.label_merchant_name),
                        convergentPayment.paymentName
                )
        )

        list.add(
                ConfirmationModel(
                        getString(R.string.label_amount),
                        AmountFormatUtil.appendAmountWithCurrencyCode(
                                convergentPayment.qrInfo.transactionCurrency,
                                convergentPayment.amount
                        )
                )
        )

        // The commission row appears only when commissionType is non-null, and then
        // commissionAmount must be non-null or the !! throws; unlike the amount rows, it is not
        // formatted with a currency code.
        convergentPayment.qrInfo.commissionType?.let {
            list.add(
                    ConfirmationModel(
                            it.firstLetterCapitalize(),
                            convergentPayment.qrInfo.commissionAmount!!
                    )
            )
        }

        convergentPayment.qrInfo.totalCalculatedAmount?.let {
            list.add(
                    ConfirmationModel(
                            getString(R.string.label_payable_amount),
                            AmountFormatUtil.appendAmountWithCurrencyCode(
                                    convergentPayment.qrInfo.transactionCurrency,
                                    it
                            )
                    )
            )
        }

        list.add(
                ConfirmationModel(
                        getString(R.string.label_account_number),
                        requestData["accountNumber"].toString()
                )
        )

        list.add(
                ConfirmationModel(
                        getString(R.string.label_remarks),
                        convergentPayment.remark1
                )
        )
        afterFormFieldRequestParameterManaged(list)
    }

    /**
     * Open, so subclasses can present the built rows differently.
     */
    protected open fun afterFormFieldRequestParameterManaged(confirmationModelList: List<ConfirmationModel>) {
        Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("CONFIRMATION_ACTIVITY")
        ).run {
            // Wrapped in an ArrayList because putParcelableArrayListExtra accepts only that type.
            putParcelableArrayListExtra("data", ArrayList(confirmationModelList))

            confirmButtonText?.let {
                putExtra("CONFIRM_BUTTON_TEXT", it)
            }

            // Empty merchant name or code is left out instead of being sent as an empty extra.
            if (convergentPayment.paymentName.isNotEmpty())
                putExtra("MERCHANT_NAME", convergentPayment.paymentName)

            if (convergentPayment.convergentMerchantCode.isNotEmpty())
                putExtra("merchantCode", convergentPayment.convergentMerchantCode)

            // The confirmation screen is started for a result with request code 1.
            startActivityForResult(this, 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model lets it react to this activity's lifecycle events.
        lifecycle.addObserver(scan2PayVm)
        // Without payment data there is nothing to confirm, so the screen closes
        intent.takeIf { it.hasExtra("data") }?.let {
            // The !! throws if the extra key is present but holds null.
            convergentPayment = it.getParcelableExtra("data")!!
            mBinding.toolbarMain.pageTitle.text = convergentPayment.paymentName
            setupPrefixContainer()
            var formData = hashMapOf<String, Any>(
                    "convergentPaymentData" to convergentPayment
            )
            formCode = "CONVERGENT_PAYMENT_CONFIRMATION"
            setFormFields(formData)
        } ?: kotlin.run {
            finish()
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // A missing "txnPassword" key becomes the text "null".
        val txnPin = requestData["txnPassword"].toString()
        // copy keeps every other field, and reassigning the property means a later cancel sends
        // the updated payment.
        convergentPayment = convergentPayment.copy(
                accountNumber = requestData["accountNumber"].toString(),
                txnPassword = txnPin
        )
        scan2PayVm.makePayment(convergentPayment)
    }

    override fun onCancelConfirmation() {
        // The outcome arrives through convergentCancelResponse, which shows the message and goes
        // back.
        scan2PayVm.cancelConvergent(convergentPayment)
    }

}
