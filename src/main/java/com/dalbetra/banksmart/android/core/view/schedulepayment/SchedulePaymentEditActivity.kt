/*
 * Edits an existing scheduled payment through the generic form, using the "SP_MODIFY" form code
 * and the payment passed in the "data" extra. When the form hands over its request parameters, a
 * booking call is made first, and only its success lets the base form continue with the saved
 * confirmation list. Once authenticated, the request goes straight to the modify call, or, for
 * amounts at or above the OTP threshold, through mPIN verification and the OTP screen first. The
 * OTP result then sends the modify call with the OTP as "txnPassword". The base form's requestData
 * is shared by all of these steps.
 */
package com.dalbetra.banksmart.android.core.view.schedulepayment

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.SchedulePayment
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.schedulepayment.SchedulePaymentVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class SchedulePaymentEditActivity : GenericFormActivity() {
    private lateinit var schedulePayment: SchedulePayment
    val schedulePaymentVm: SchedulePaymentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val mPinVerificationVm: MPinVerificationVm by inject()

    private var amountTextInputLayout: TextInputLayout? = null
    /**
     * Stays empty until the initial data arrives, and while it is empty onAuthenticated always
     * takes the direct modify path.
     */
    private var mobileTxnOtpAmount = ""
    /**
     * Held so the base handling can run later with the same list, after the asynchronous booking
     * succeeds.
     */
    private val confirmationModels = mutableListOf<ConfirmationModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(schedulePaymentVm)
        initialDataVm.executeInitialData()

        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_edit_schedule_payment)
        // The !! makes the TOOLBAR_TITLE extra required, so a missing extra throws; an empty value
        // keeps the default edit title.
        val toolbarTitle = intent.getStringExtra("TOOLBAR_TITLE")!!
        if (toolbarTitle.isNotEmpty()) mBinding.toolbarMain.pageTitle.text =
            intent.getStringExtra("TOOLBAR_TITLE")
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }

        // Without a "data" extra the activity finishes and no form code or fields are set.
        if (intent.hasExtra("data")) {
            schedulePayment = intent.getParcelableExtra("data")!!

            val map = hashMapOf<String, Any>()
            map["data"] = schedulePayment
            // The payment goes to the base form under the "data" key, alongside the form code that
            // selects which fields it builds.
            formCode = "SP_MODIFY"
            formFields = map

        } else finish()
    }

    override fun setupObservers() {
        with(schedulePaymentVm) {
            loading.observe(this@SchedulePaymentEditActivity, loadingObs)
            failure.observe(this@SchedulePaymentEditActivity, failureObs)
            error.observe(this@SchedulePaymentEditActivity, errorObs)
            invalidTxnPinLive.observe(this@SchedulePaymentEditActivity, invalidTxnPinObs)
            // The modify response message is shown in a success dialog, and a failure response is
            // shown in an error dialog.
            modifySPApiResponseData.observe(this@SchedulePaymentEditActivity) {
                NotificationUtils.successDialogActivityFinish(
                    this@SchedulePaymentEditActivity,
                    it.message
                )
            }
            modifySPApiResponseFailureData.observe(this@SchedulePaymentEditActivity) {
                NotificationUtils.errorDialog(
                    this@SchedulePaymentEditActivity,
                    it.message
                )
            }
        }
        bookPaymentVm.apply {
            loading.observe(this@SchedulePaymentEditActivity, loadingObs)
            bookPaymentSuccess.observe(this@SchedulePaymentEditActivity) {
                // The booking id is stored in the shared requestData, so the later mPIN and modify
                // requests built from it carry it.
                requestData["bookingId"] = it.bookingId
                onBookingSuccess()
            }
            bookPaymentFailure.observe(this@SchedulePaymentEditActivity) {
                NotificationUtils.errorDialog(
                    this@SchedulePaymentEditActivity,
                    it.message
                )
            }
        }
        initialDataVm.apply {
            initialData.observe(this@SchedulePaymentEditActivity) {
                // The threshold is kept as a string and only converted to a number when it is
                // compared in onAuthenticated.
                mobileTxnOtpAmount = it.mobileTxnOtpAmount
            }
        }
        mPinVerificationVm.apply {
            loading.observe(this@SchedulePaymentEditActivity, loadingObs)
            mPinVerificationSuccess.observe(this@SchedulePaymentEditActivity) {
                routeToOtpPage()
            }
            mPinVerificationFailure.observe(this@SchedulePaymentEditActivity) {
                NotificationUtils.errorDialog(
                    this@SchedulePaymentEditActivity,
                    it.message
                )
            }
        }
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if (formFieldViewMap.containsKey("amount")) {
            // The amount field is kept so onAuthenticated can read the entered amount against the
            // OTP threshold.
            amountTextInputLayout = formFieldViewMap["amount"]!!.view as TextInputLayout?
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        // Works on a copy, so the paymentCode and receiver entries added for booking never reach
        // requestData; e.g. merchantCode "M1" is sent as both merchantCode and paymentCode "M1".
        HashMap(requestData).apply {
            if (containsKey("merchantCode")) put(
                "paymentCode",
                get("merchantCode")!!
            )
            // The match ignores case, so both "fdp" and "FDP" add the stored receiver mobile and
            // name.
            if (schedulePayment.schedulePaymentTypeCode.equals("FDP", true)) {
                put("receiverMobile", schedulePayment.receiverMobile)
                put("receiverName", schedulePayment.receiverName)
            }
            bookPaymentVm.bookPayment(
                BookPaymentMode.BOOK_SCHEDULE_PAYMENT_MODIFY.value,
                data = this
            )
        }

    }

    private fun onBookingSuccess() {
        // Calls the base implementation directly, skipping this class's override, so the base flow
        // resumes only after a booking success.
        super.onFormFieldRequestParameterManaged(listConfirmationData = confirmationModels)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Amounts at or above the OTP threshold need mobile verification first
        if (ApplicationConfiguration.enableMobileTxnOtpAmount && mobileTxnOtpAmount.isNotEmpty() && amountTextInputLayout!!.editText!!.text.toString()
                .toDouble() >= mobileTxnOtpAmount.toDouble()
        ) {
            // Example: with a threshold of "5000" and an entered amount of 5000, 5000.0 >= 5000.0
            // holds, so mPIN verification runs instead of the direct modify call.
            verifyMPinApiRequest(requestData)
        } else {
            modifySchedulePaymentApiCall(requestData)
        }
    }

    private fun modifySchedulePaymentApiCall(map: Map<String, Any?>) {
        var request: MutableMap<String, Any?> = HashMap()
        // The cast does not copy the map, so the FDP receiver fields are written into the caller's
        // map itself, which is requestData when called after the OTP step.
        request = map as MutableMap<String, Any?>
        if (schedulePayment.schedulePaymentTypeCode.equals("FDP", true)) {
            request["receiverMobile"] = schedulePayment.receiverMobile
            request["receiverName"] = schedulePayment.receiverName
        }
        schedulePaymentVm.modifySchedulePayment(request)
    }

    private fun routeToOtpPage() {
        val intent = Intent(this, OTPActivity::class.java)
        intent.putExtra("pageTitle", getString(R.string.cr_mobile_verification))
        startActivityForResult(intent, IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP)
    }

    private fun verifyMPinApiRequest(map: Map<String, Any>) {
        // Adds the same paymentCode and FDP receiver entries as the booking request, but on a copy
        // that leaves the caller's map unchanged.
        val request = HashMap<String, Any>(map)
        if (request.containsKey("merchantCode"))
            request["paymentCode"] = request["merchantCode"]!!
        if (schedulePayment.schedulePaymentTypeCode.equals("FDP", true)) {
            request["receiverMobile"] = schedulePayment.receiverMobile
            request["receiverName"] = schedulePayment.receiverName
        }
        // A success result is observed in setupObservers, which then opens the OTP screen.
        mPinVerificationVm.verifyMPin(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked; any result for this request code that carries "otpCode"
        // sends the modify call with that code as the transaction password.
        if (requestCode == IntegerConstants.REQ_CODE_SCHEDULE_PAYMENT_OTP) {
            if (data != null) {
                if (data.hasExtra("otpCode")) {
                    requestData["txnPassword"] =
                        data.getStringExtra("otpCode")!!
                    modifySchedulePaymentApiCall(requestData)
                }
            }
        }
    }

    override fun txnLimit(formCode: String) {
    }
}
