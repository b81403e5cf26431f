/*
 * Runs the scheduled merchant-payment form ("SP_MER") as a chain of asynchronous steps, each
 * driven by a view model's LiveData. When the form's confirmation data is ready, the payment is
 * first booked through BookPaymentVm. The returned bookingId is then added to requestData, and the
 * saved confirmation list is handed to the base class. After authentication, the amount is
 * compared with the mobileTxnOtpAmount threshold from InitialDataVm. At or above it, an MPIN check
 * and the OTP screen come first and the OTP is sent as txnPassword; below it, the schedule request
 * is sent at once.
 */
package com.dalbetra.banksmart.android.core.view.schedulepayment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.view.txnlimit.TxnLimitActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject

class SchedulePaymentMerchantActivity : GenericFormActivity() {
    val schedulePaymentVm: SchedulePaymentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    /**
     * Holds the confirmation rows between the booking request and its success callback, because
     * the base handling only runs after booking succeeds.
     */
    private var confirmationModels: MutableList<ConfirmationModel> = arrayListOf()
    private val mPinVerificationVm: MPinVerificationVm by inject()

    /**
     * Set only when the form has a field keyed "0". onAuthenticated dereferences it with !!
     * whenever the OTP threshold check applies.
     */
    private var amountTextInputLayout: TextInputLayout? = null

    /**
     * Stays empty until initial data arrives. While it is empty, the OTP threshold check is
     * skipped and the request is sent directly.
     */
    private var mobileTxnOtpAmount = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(schedulePaymentVm)
        // Starts the fetch whose result fills mobileTxnOtpAmount through the initialData observer.
        initialDataVm.executeInitialData()
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_schedule_payment_merchant)

        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
        formCode = "SP_MER"
        formFields = HashMap()

    }

    override fun setupViews() {

    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The field keyed "0" is cast to TextInputLayout and read later as the amount for the OTP
        // threshold comparison.
        if (formFieldViewMap.containsKey("0")) {
            amountTextInputLayout = formFieldViewMap.get("0")!!.view as TextInputLayout
        }
    }

    override fun setupEventListeners() {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Clearing first stops rows from an earlier submission from piling up with the new ones.
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // Booking runs before the base handling. super.onFormFieldRequestParameterManaged is
        // called only from onBookingSuccess.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_SCHEDULE_PAYMENT_ADD.value, requestData)

    }

    override fun setupObservers() {
        schedulePaymentVm.loading.observe(this, loadingObs)
        schedulePaymentVm.failure.observe(this, failureObs)
        schedulePaymentVm.error.observe(this, errorObs)

        schedulePaymentVm.addSPMERApiResponseData.observe(this, Observer {
            NotificationUtils.successDialogActivityFinish(this@SchedulePaymentMerchantActivity, it.message)
        })

        schedulePaymentVm.addSPMERApiResponseFailureData.observe(this, Observer {
            NotificationUtils.errorDialog(this, it.message)
        })

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this, {
            // The bookingId is written into the shared requestData, so every later request built
            // from that map carries it.
            requestData["bookingId"] = it.bookingId
            onBookingSuccess()
        })
        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
        // Overwrites the threshold each time initial data is emitted.
        initialDataVm.initialData.observe(this, { data ->
            mobileTxnOtpAmount = data.mobileTxnOtpAmount
        })
        mPinVerificationVm.loading.observe(this, loadingObs)
        // A successful MPIN check does not send the request itself. It opens the OTP screen, and
        // that screen's result in onActivityResult triggers the send.
        mPinVerificationVm.mPinVerificationSuccess.observe(this, {
            routeToOtpPage()
        })
        mPinVerificationVm.mPinVerificationFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    @SuppressLint("CheckResult")
    override fun txnLimit(formCode: String) {
        // The spinner is switched off in both the success and error callbacks of the lookup below.
        schedulePaymentVm.loading.value = true
        val formFieldView =
            formFieldViewMap.get("paymentCode")!!
        val formField =
            formFieldView.view.toAutoCompleteTextView()
        // Maps the text shown in the paymentCode field back to its option key, which getCodeTitle
        // resolves into a (code, title) pair.
        val itemKey = CommonUtils.getKeyFromValueInHashMap(
            formFieldView.formField.options, formField.text.toString()
        )
        // take(1) means only the first emission opens TxnLimitActivity. The lookup runs on the io
        // scheduler, and its result is handled on the main thread.
        getCodeTitle(itemKey)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                { (code, title) ->
                    schedulePaymentVm.loading.value = false
                    Logger.debug("Code  $code  Name $title")
                    val intent = Intent(this@SchedulePaymentMerchantActivity, TxnLimitActivity::class.java)
                    intent.putExtra("code", code)
                    intent.putExtra("pageTitle", title)
                    startActivity(intent)
                }, {
                    schedulePaymentVm.loading.value = false
                    NotificationUtils.showErrorInfo(
                        this@SchedulePaymentMerchantActivity,
                        getString(R.string.error_processing_request)
                    )
                })


    }

    private fun makeAddSchedulePaymentApiCall(requestData: Map<String, Any>) {
        schedulePaymentVm.addSchedulePaymentMerchant(requestData)
    }

    private fun onBookingSuccess() {
        // Calls the base implementation with the rows saved before booking, which resumes the step
        // that the override held back.
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    private fun verifyMPinApiRequest(
        requestData: Map<String, Any>
    ) {
        mPinVerificationVm.verifyMPin(requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty()) {
            if (amountTextInputLayout!!.editText!!.text.toString()
                    .toDouble() >= mobileTxnOtpAmount.toDouble()
            ) {
                // onActivityResult later sends the activity's requestData field, with txnPassword
                // added, rather than this parameter.
                verifyMPinApiRequest(requestData)
            } else {
                makeAddSchedulePaymentApiCall(requestData)
            }
        } else {
            makeAddSchedulePaymentApiCall(requestData)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Processing continues only for this request code when the result carries an otpCode
        // extra. Otherwise nothing is sent.
        if (requestCode == IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP && data != null && data.hasExtra("otpCode")) {
            requestData["txnPassword"] = data.getStringExtra("otpCode")!!
            makeAddSchedulePaymentApiCall(requestData)
        }
    }

    private fun routeToOtpPage() {
        val intent = Intent(this@SchedulePaymentMerchantActivity, OTPActivity::class.java)
        intent.putExtra("pageTitle", getString(R.string.cr_mobile_verification))
        // This request code links the OTP result back to the check in onActivityResult.
        startActivityForResult(intent, IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP)
    }
}
