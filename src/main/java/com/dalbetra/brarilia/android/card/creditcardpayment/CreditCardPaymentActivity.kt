/*
 * Pays a credit card through the shared generic form (code "CCP"), filled from a serializable map
 * in the launching intent's "data" bundle. When the form hands over its confirmation entries, they
 * are stored and a booking is requested first. Only a successful booking adds "bookingId" to
 * requestData and resumes the base confirmation flow with the stored entries. After
 * authentication, MerchantPaymentVm makes the payment, and its result streams feed the base
 * class's observers. A separate limit path reads the merchant code field and opens
 * TxnLimitActivity for the returned code and title.
 */
package com.dalbetra.brarilia.android.card.creditcardpayment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.payment.form.MerchantPaymentVm
import com.dalbetra.brarilia.android.card.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class CreditCardPaymentActivity : GenericFormActivity() {
    private val merchantPaymentVm: MerchantPaymentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    /**
     * Holds the confirmation entries across the asynchronous booking, because the base flow needs
     * them again only in the success callback.
     */
    private val confirmationModelList = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(merchantPaymentVm)
        // Without the extra the screen closes; finish only schedules closing, so the else branch
        // is what keeps the rest of setup from running.
        if (!intent.hasExtra("data")) {
            finish()
        } else {
            // A value that is not a Map throws here, while a map with other key or value types
            // passes the unchecked cast.
            @Suppress("UNCHECKED_CAST") val params =
                intent.getBundleExtra("data")!!.getSerializable("data") as Map<String, Any>

            formCode = "CCP"
            formFields = params
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // Clearing first means a retry with 2 entries after an earlier attempt with 3 leaves
        // exactly 2.
        confirmationModelList.clear()
        confirmationModelList.addAll(listConfirmation)
        // Booking runs before authentication, and requestData is the base class's shared map.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_PAYMENT.value, requestData)
    }

    override fun setupObservers() {
        merchantPaymentVm.run {
            loading.observe(this@CreditCardPaymentActivity, loadingObs)
            error.observe(this@CreditCardPaymentActivity, errorObs)
            successPayment.observe(this@CreditCardPaymentActivity, paymentSuccessObs)
            failurePayment.observe(this@CreditCardPaymentActivity, paymentFailureObs)
            invalidTxnPinLive.observe(this@CreditCardPaymentActivity, invalidTxnPinObs)
            successPaymentInvoice.observe(this@CreditCardPaymentActivity, paymentSuccessInvoiceListObs)
            failurePaymentInvoice.observe(this@CreditCardPaymentActivity, paymentFailureInvoiceListObs)
            failurePaymentSocketTimeOutError.observe(this@CreditCardPaymentActivity, failurePaymentSocketTimeoutObs)
        }

        bookPaymentVm.run {
            loading.observe(this@CreditCardPaymentActivity, loadingObs)
            bookPaymentSuccess.observe(this@CreditCardPaymentActivity) {
                // Later steps that read requestData see the booking id from this response.
                requestData["bookingId"] = it.bookingId
                // super reaches the base implementation this class overrides, so the confirmation
                // flow continues with the saved entries instead of booking again.
                super.onFormFieldRequestParameterManaged(confirmationModelList)
            }
            bookPaymentFailure.observe(this@CreditCardPaymentActivity) {
                // On failure the flow stops at the dialog, and the base confirmation step never
                // runs.
                NotificationUtils.errorDialog(this@CreditCardPaymentActivity, it.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.run {
            toolbarMain.pageTitle.text = getString(R.string.title_credit_card_payment)
        }
    }

    @SuppressLint("CheckResult")
    public override fun txnLimit(formCode: String) {
        // The same loading flag is wired to loadingObs, so the progress indicator shows during the
        // lookup.
        merchantPaymentVm.loading.value = true
        // The form must have created a "merchantCodeCreditCard" field wrapped in
        // NoChangingBackgroundTextInputLayout; otherwise the !! or the cast throws.
        val view = formFieldViewMap["merchantCodeCreditCard"]!!
        val editText =
            (view.getView() as NoChangingBackgroundTextInputLayout).editText!!
        // take(1) uses only the first code and title emitted. The lookup runs on the IO scheduler,
        // and results return to the main thread, where the loading flag and UI may be changed.
        getCodeTitle(editText.text.toString())
            .take(1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ name ->
                merchantPaymentVm.loading.value = false
                Logger.debug("Code  " + name.code + "  Name " + name.name)
                val intent = Intent(this, TxnLimitActivity::class.java)
                intent.putExtra("code", name.code)
                intent.putExtra("pageTitle", name.name)
                startActivity(intent)
            }, {
                // Any lookup error clears loading and shows a generic processing error instead of
                // opening the limit screen.
                merchantPaymentVm.loading.value = false
                NotificationUtils.showErrorInfo(this@CreditCardPaymentActivity,
                    this@CreditCardPaymentActivity.getString(R.string.error_processing_request))
            })
    }

    public override fun onAuthenticated(requestParams: Map<String, Any>) {
        // The outcome arrives through the merchantPaymentVm observers registered in
        // setupObservers.
        merchantPaymentVm.makePayment(requestParams)
    }

    override fun setupEventListeners() {
        with(mBinding) {
            toolbarMain.myToolbar.setNavigationOnClickListener {
                // The base class's back handling runs directly from the toolbar's navigation icon.
                super.onBackPressed()
            }
        }
    }
}
