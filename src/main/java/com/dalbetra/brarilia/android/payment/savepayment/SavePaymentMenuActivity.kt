/*
 * Runs a form-driven screen that saves a payment, and can also book it as a scheduled payment.
 * onCreate starts loading initial data, sets the form code and builds the form. When
 * onAuthenticated runs, the amount field is compared with the mobileTxnOtpAmount threshold from
 * initial data: at or above it, MPIN verification and then the OTP screen run before saving with
 * the OTP as txnPassword; below it, the payment saves directly. When form parameters carry a
 * scheduledTime, the schedule is booked first and the stored confirmation list is handed to the
 * superclass only after booking succeeds. LiveData observers show loading, success and error
 * dialogs.
 */
package com.dalbetra.brarilia.android.payment.savepayment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.view.ViewCompat
import com.google.gson.internal.LinkedTreeMap
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.dalbetra.brarilia.android.payment.R
import org.koin.android.ext.android.inject

/**
 * Left open so subclasses can swap the form code through setupFormCode and the dismiss behaviour
 * through onDismissButtonCLicked.
 */
open class SavePaymentMenuActivity : GenericFormActivity() {

    private val savePaymentVm: SavePaymentVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()
    private val initialDataVm by inject<InitialDataVm>()
    private val mPinVerificationVm by inject<MPinVerificationVm>()

    /**
     * Stays empty until the initialData observer fills it; while empty, onAuthenticated skips the
     * MPIN/OTP step whatever the amount.
     */
    private var mobileTxnOtpAmount: String = ""

    /**
     * Set once in onCreate from the launching Intent and read in onFormFieldAdded to choose
     * between ticking and hiding the schedulePayment checkbox.
     */
    private var isScheduledPayment = false
    /**
     * Holds the confirmation list across the asynchronous booking call so onBookingSuccess can
     * forward it after the bookingId arrives.
     */
    private var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()

    private fun routeToOtpPage() {
        val intent = Intent(this, OTPActivity::class.java)
        intent.putExtra("pageTitle", getString(com.dalbetra.banksmart.android.core.R.string.cr_mobile_verification))
        // Request code 20 must match the check in onActivityResult, or the OTP result is ignored.
        startActivityForResult(intent, 20)
    }

    private fun verifyMPinApiRequest(map: Map<String, Any>) {
        // Works on a copy, so the paymentCode alias added here does not land in the caller's map;
        // e.g. merchantCode "M01" also goes out as paymentCode "M01".
        val params = HashMap(map)
        if (params.containsKey("merchantCode")) {
            params[("paymentCode")] = params[("merchantCode")]!!
        }
        mPinVerificationVm.verifyMPin(params)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Proceeds on the presence of otpCode alone; resultCode is not consulted.
        if (requestCode == 20 && data != null) {
            if (data.hasExtra("otpCode")) {
                // The OTP is written into the shared requestData under txnPassword, so the save
                // that follows carries it.
                requestData[("txnPassword")] = data.getStringExtra("otpCode")!!
                savePaymentWithSchedulePayment(requestData)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The amount is the field whose paramOrder is "0"
        val amountField: String? = if (requestData.containsKey("fields")) {
            // Gson hands back parsed JSON objects as LinkedTreeMap, so each field is read as a
            // string-keyed map.
            val fields: List<LinkedTreeMap<String, Any>> = requestData["fields"] as List<LinkedTreeMap<String, Any>>
            // The comparison ignores case, and a null paramOrder gives false, so such fields are
            // never chosen.
            fields.find { (it["paramOrder"] as String?).equals("0", true) }
                ?.let { it["paramValue"]!! as String }
        } else null
        if (ApplicationConfiguration.enableMobileTxnOtpAmount) {
            if (mobileTxnOtpAmount.isNotEmpty() && (!amountField.isNullOrEmpty())) {
                if (amountField.toDouble() >= mobileTxnOtpAmount.toDouble()) {
                    verifyMPinApiRequest(requestData)
                    return
                }
            }
        }
        savePaymentWithSchedulePayment(requestData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialDataVm.executeInitialData()
        val data = intent.getBundleExtra("data")

        isScheduledPayment =
            data?.getString("ARG_PAYMENT_TYPE") == "ARG_PAYMENT_SCHEDULED"
        // setupFormCode must run before setFormFields so the form is built for the right formCode.
        setupFormCode()
        setFormFields(hashMapOf())
    }

    /**
     * Every branch waits until the root view has been laid out before touching the schedulePayment
     * checkbox. All of them do nothing when enableSavedScheduledPaymentDetection is off, except
     * that a scheduled payment still gets its schedule title.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if(ApplicationConfiguration.enableSchedulePayment) {
            if (isScheduledPayment) {
                mBinding.toolbarMain.pageTitle.text =
                    getString(R.string.fe_pay_save_schedule_payment)
                if (!ApplicationConfiguration.enableSavedScheduledPaymentDetection) return
                val handler = Handler(Looper.getMainLooper())
                // The 50 ms delay lets the form views settle before the layout state is checked.
                handler.postDelayed({
                    val root = mBinding.root
                    if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                        // singleOrNull acts only when the field has exactly one checkbox; zero or
                        // several leave it untouched.
                        formFieldList.find { it.formField.tag == "schedulePayment" }
                            ?.checkBoxes?.singleOrNull()?.apply {
                                isChecked = isScheduledPayment
                            }
                        // The root is already laid out with no layout pending, so the checkbox is
                        // set now and no listener is added.
                        return@postDelayed
                    }
                    root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it a one-shot, so later relayouts
                            // do not re-apply the state.
                            v.removeOnLayoutChangeListener(this)
                            formFieldList.find { it.formField.tag == "schedulePayment" }
                                ?.checkBoxes?.singleOrNull()?.apply {
                                    isChecked = isScheduledPayment
                                }
                        }

                    })
                }, 50L)
            } else {
                // For a payment that is not scheduled, the schedulePayment checkbox is hidden
                // rather than ticked.
                if (!ApplicationConfiguration.enableSavedScheduledPaymentDetection) return
                val root = mBinding.root
                if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                    formFieldList.find { it.formField.tag == "schedulePayment" }
                        ?.checkBoxes?.singleOrNull()?.apply {
                            visibility = View.GONE
                        }
                    return
                }
                root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        formFieldList.find { it.formField.tag == "schedulePayment" }
                            ?.checkBoxes?.singleOrNull()?.apply {
                                visibility = View.GONE
                            }
                    }

                })
            }
        } else {
            // With scheduling disabled, the checkbox is hidden the same way, without the delay.
            if (!ApplicationConfiguration.enableSavedScheduledPaymentDetection) return
            val root = mBinding.root
            if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
                formFieldList.find { it.formField.tag == "schedulePayment" }
                    ?.checkBoxes?.singleOrNull()?.apply {
                        visibility = View.GONE
                    }
                return
            }
            root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    formFieldList.find { it.formField.tag == "schedulePayment" }
                        ?.checkBoxes?.singleOrNull()?.apply {
                            visibility = View.GONE
                        }
                }

            })
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // A scheduledTime key selects the booking route; otherwise the payment is saved directly.
        if (requestData.containsKey("scheduledTime")) {
            // Replacing the list keeps a retried booking from forwarding a previous attempt's
            // entries.
            confirmationModels.clear()
            confirmationModels.addAll(listConfirmationData)
            val mapData = HashMap(requestData)

            if (mapData.containsKey("merchantCode")) {
                mapData[("paymentCode")] = mapData[("merchantCode")]!!
            }
            bookPaymentVm.bookPayment(
                BookPaymentMode.BOOK_SCHEDULE_PAYMENT_ADD.value,
                mapData
            )
            return
        }
        savePaymentVm.addPayment(requestData)
    }

    override fun setupObservers() {
        savePaymentVm.loading.observe(this, getLoadingObs())
        savePaymentVm.savePaymentSuccess.observe(this) {
            NotificationUtils.successDialogWithCallback(
                this,
                it?.message
            ) { finish() }
        }

        savePaymentVm.savePaymentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it?.message)
        }

        bookPaymentVm.loading.observe(this, getLoadingObs())
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            // The bookingId is added to requestData before handing control back, so the superclass
            // sees it.
            requestData["bookingId"] = it.bookingId
            onBookingSuccess()
        }

        bookPaymentVm.bookPaymentFailure.observe(this) { response ->
            NotificationUtils.errorDialog(this, response.message)
        }

        // Supplies the threshold that onAuthenticated compares against.
        initialDataVm.initialData.observe(this) {
            mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }

        mPinVerificationVm.loading.observe(this, getLoadingObs())
        mPinVerificationVm.mPinVerificationSuccess.observe(this) {
            // A successful MPIN check leads to the OTP screen, which in turn leads to the save in
            // onActivityResult.
            routeToOtpPage()
        }
        mPinVerificationVm.mPinVerificationFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
    }

    private fun onBookingSuccess() {
        // Calls the superclass version directly, because this class's override would start another
        // booking.
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    private fun savePaymentWithSchedulePayment(map: Map<String, Any>) {
        // Shared by the direct path in onAuthenticated and the post-OTP path in onActivityResult.
        savePaymentVm.addPaymentWithSchedulePayment(map)
    }

    protected open fun onDismissButtonCLicked() {
        onBackPressed()
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    protected open fun setupFormCode() {
        // Subclasses override this to load a different form; it runs from onCreate before the form
        // fields are built.
        formCode = "SAVE_PAYMENT_MENU"
    }

    override fun setupViews() {
        // The default title; onFormFieldAdded replaces it with the schedule title for scheduled
        // payments.
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_pay_save_payment)
    }

}
