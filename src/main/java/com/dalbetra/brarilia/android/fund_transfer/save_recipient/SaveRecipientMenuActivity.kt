/*
 * Builds a form screen that saves a transfer recipient and, when a scheduled transfer was
 * requested, books and schedules a payment instead. onCreate loads launch extras into the data
 * map, picks the form code and starts the initial-data and customer-info fetches. The base
 * GenericFormActivity then calls back into onFormFieldAdded and
 * onFormFieldRequestParameterManaged. A request holding a "name" key is booked as a schedule
 * payment, and any other request is saved as a recipient, sometimes after an account-name lookup.
 * After booking, onAuthenticated either goes straight to scheduling or first through MPIN
 * verification and the OTP page, depending on a configured amount threshold. LiveData observers
 * fill the shared state: requestData, bankCode, mobileTxnOtpAmount and confirmationModels.
 */
package com.dalbetra.brarilia.android.fund_transfer.save_recipient

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.banksmart.android.core.vm.AccountNameVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.verify_mpin.MPinVerificationVm
import com.dalbetra.brarilia.android.fund_transfer.R
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

/**
 * Open so that subclasses can replace the default form code and what happens when the success
 * dialog is dismissed.
 */
open class SaveRecipientMenuActivity : GenericFormActivity() {

    protected val saveRecipientVm: SaveRecipientVm by inject()
    private val accountNameVm: AccountNameVm by inject()
    private val bookPaymentVm: BookPaymentVm by inject()

    /**
     * Set only from the ARG_PAYMENT_TYPE extra equal to "ARG_PAYMENT_SCHEDULED"; it chooses
     * between the scheduled and save-only paths in onFormFieldAdded and is passed to the form
     * through data.
     */
    private var isScheduledTransfer = false

    private val initialDataVm: InitialDataVm by inject()
    private val mPinVerificationVm: MPinVerificationVm by inject()
    /**
     * Assigned in onFormFieldAdded only when the form has an "amount" field; onAuthenticated
     * dereferences it whenever the threshold check reaches the amount comparison.
     */
    private var amountTextInputLayout: TextInputLayout? = null
    /**
     * Stays empty until the initial-data observer fills it, and while empty onAuthenticated skips
     * the MPIN/OTP path.
     */
    private var mobileTxnOtpAmount: String = ""

    /**
     * Assigned in onCreate before setFormFields; it holds the launch extras plus the scheduled
     * flag and is read later for txnInitiateType.
     */
    private lateinit var data: MutableMap<String, Any?>

    /**
     * Captured from the first "schedulePayment" field in onFormFieldAdded; while null, changing
     * the service code clears nothing.
     */
    private var schedulePaymentCheckBoxes: List<AppCompatCheckBox>? = null

    /**
     * Filled just before booking and replayed into the base form flow once booking succeeds.
     */
    private var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()
    /**
     * Taken from customer info only when bankName is non-empty, and used as the bank code for
     * ACCOUNT_TRANSFER schedules.
     */
    private var bankCode: String = ""

    /**
     * Returns a new HashMap, so the caller's map is left unchanged, and rewrites its keys into
     * schedule-transfer form according to serviceCode.
     */
    private fun makeScheduleTransferParameters(data: MutableMap<String, Any>) =
        HashMap(data).apply {
            if (containsKey("accountNumber")) {
                put("toAccount", this["accountNumber"]!!)
                put("payeeAccount", this["accountNumber"]!!)
            }

            // For "ACCOUNT_TRANSFER" the result gets bankCode from customer info and type "FT";
            // "CONNECT_IPS" and "FONEPAY_DIRECT" take bankCode from their own bank-code entries
            // instead.
            val serviceCode = this["serviceCode"].toString()
            if (serviceCode.equals("ACCOUNT_TRANSFER", true)) {
                put("bankCode", bankCode)
                put("schedulePaymentTypeCode", "FT")
            }
            if (serviceCode.equals("INTERBANK_TRANSFER", true)) {
                put("schedulePaymentTypeCode", "IBT")
            }

            if (serviceCode.equals("CONNECT_IPS", true)) {
                put("bankCode", this["BANK_CODE_CONNECT_IPS"]!!)
            }

            if (serviceCode.equals("FONEPAY_DIRECT", true) &&
                    containsKey("BANK_CODE_FONEPAY_DIRECT")
            ) {
                put("bankCode", this["BANK_CODE_FONEPAY_DIRECT"]!!)
            }


            // Placed after the service-code branches so that paymentCode picks up any bankCode
            // they replaced; a bankCode entry must exist by this point.
            put("paymentCode", this["bankCode"]!!)

            // "FDP" is set only by onFormFieldRequestParameterManaged for FONEPAY_DIRECT; in that
            // case the receiver fields are copied from the holder name and mobile number.
            if (containsKey("schedulePaymentTypeCode")
                    && this["schedulePaymentTypeCode"].toString()
                        .equals("FDP", true)
            ) {
                put("receiverName", this["accountHolderName"]!!)
                put("receiverMobile", this["mobileNumber"]!!)
            }

            // Runs last because toAccount and payeeAccount must keep the original accountNumber;
            // e.g. accountNumber "A" and fromAccount "B" give toAccount=A, payeeAccount=A,
            // accountNumber=B.
            if (containsKey("fromAccount")) {
                put("accountNumber", this["fromAccount"]!!)
            }

        }

    /**
     * Request code 20 here must match the check in onActivityResult.
     */
    private fun routeToOtpPage() {
        val intent = Intent(this, OTPActivity::class.java).apply {
            putExtra(
                "pageTitle",
                getString(com.dalbetra.banksmart.android.core.R.string.cr_mobile_verification)
            )
        }
        startActivityForResult(intent, 20)
    }

    /**
     * Sends the given map as it is, without the key rewriting done by
     * makeScheduleTransferParameters.
     */
    private fun saveRecipientWithSchedulePayment(requestData: Map<String, Any>) {
        val parameters = HashMap<String, Any>().apply {
            putAll(requestData)
        }
        saveRecipientVm.scheduleTransfer(parameters)
    }

    /**
     * Verifies the MPIN with the rewritten parameters, and its success observer opens the OTP
     * page.
     */
    private fun verifyMPinApiRequest(requestData: Map<String, Any>) {
        val parameters = makeScheduleTransferParameters(requestData.toMutableMap())
        mPinVerificationVm.verifyMPin(parameters)
    }

    /**
     * When the service code changes, every checked schedule-payment checkbox is unchecked.
     */
    override fun keyOfSpinnerItemSelected(fieldName: String?, value: String?) {
        if (fieldName == "serviceCode") {
            schedulePaymentCheckBoxes?.let { checkBoxes ->
                if (checkBoxes.isNotEmpty()) {
                    checkBoxes.forEach {
                        if (it.isChecked) {
                            it.isChecked = false
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 20 that carry "otpCode" continue; a result without data or
        // without that extra does nothing.
        if (requestCode == 20 && data != null) {
            if (data.hasExtra("otpCode")) {
                val otpCode = data.getStringExtra("otpCode")!!
                // The OTP goes into the shared requestData as txnPassword, and the whole map is
                // then sent to scheduleTransfer.
                requestData["txnPassword"] = otpCode
                saveRecipientWithSchedulePayment(requestData)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Compares the amounts as doubles; e.g. threshold "5000" with entered "7500" goes through
        // MPIN and OTP, while "2000" schedules directly. If the feature is off or the threshold is
        // empty, it always schedules directly.
        if (
            ApplicationConfiguration.enableMobileTxnOtpAmount
            && mobileTxnOtpAmount.isNotEmpty()
            && amountTextInputLayout!!.editText!!.text.toString()
                .toDouble() >= mobileTxnOtpAmount.toDouble()
        ) {
            verifyMPinApiRequest(requestData)
        } else {
            saveRecipientWithSchedulePayment(requestData)
        }
    }

    /**
     * The fetches start here, and their observers from setupObservers fill mobileTxnOtpAmount and
     * bankCode later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initialDataVm.executeInitialData()
        customerInfoVm.fetchCustomerInfo()
        // A "data" bundle extra switches the form code to "ALRQS" and seeds data from its
        // serializable map; otherwise the overridable setupFormCode is used and data starts empty.
        if (intent.hasExtra("data")) {
            formCode = "ALRQS"
            data = (intent.getBundleExtra("data")!!
                .getSerializable("data") as Map<String, Any?>?)
                ?.toMutableMap() ?: mutableMapOf()
        } else {
            setupFormCode()
            data = mutableMapOf()
        }

        if (intent != null) {
            if (intent.hasExtra("ARG_PAYMENT_TYPE")) {
                isScheduledTransfer =
                    intent.getStringExtra("ARG_PAYMENT_TYPE") == "ARG_PAYMENT_SCHEDULED"
            }
        }

        // Stored before setFormFields so the form receives the scheduled flag together with the
        // prefilled values.
        data["ARG_PAYMENT_SCHEDULED"] = isScheduledTransfer

        setFormFields(data as Map<String, Any>)

    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()

        // Only the first field tagged "schedulePayment" is kept.
        for (formFieldView in formFieldList) {
            if (formFieldView.formField.tag == "schedulePayment") {
                schedulePaymentCheckBoxes = formFieldView.checkBoxes
                break
            }

        }

        // The scheduled path needs both the configuration flag and the launch extra, and anything
        // else falls to the save-only path.
        if (ApplicationConfiguration.enableScheduleTransfer && isScheduledTransfer) {
            // Scheduled Transfer Path
            if (ApplicationConfiguration.enableSavedScheduledPaymentDetection) {
                // After a 50 ms delay on the main thread, the first schedule checkbox is ticked at
                // once if the root is already laid out; otherwise a one-shot layout listener ticks
                // it.
                Handler(Looper.getMainLooper()).postDelayed({
                    val root = mBinding.root
                    if (root.isLaidOut && !root.isLayoutRequested) {
                        val checkbox = formFieldList
                            .firstOrNull { it.formField.tag == "schedulePayment" }
                            ?.checkBoxes?.orEmpty()?.firstOrNull() ?: return@postDelayed

                        checkbox.isChecked = isScheduledTransfer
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
                            // Removing the listener on its first callback keeps later layouts from
                            // changing the checkbox again.
                            v.removeOnLayoutChangeListener(this)

                            val checkbox = formFieldList
                                .firstOrNull { it.formField.tag == "schedulePayment" }
                                ?.checkBoxes?.orEmpty()?.firstOrNull()

                            checkbox?.let { it.isChecked = isScheduledTransfer }
                        }
                    })
                }, 50)
            }
        } else {
            // Save Recipient Only Path
            if (ApplicationConfiguration.enableSavedScheduledPaymentDetection) {
                // The save-only path hides the schedule checkbox and sets the save title, either
                // now if layout is done or on the next layout change.
                val root = mBinding.root
                if (root.isLaidOut && !root.isLayoutRequested) {
                    val formFieldView = formFieldList
                        .firstOrNull { it.formField.tag == "schedulePayment" }

                    if (formFieldView != null) {
                        formFieldView.checkBoxes?.firstOrNull()?.visibility = View.GONE
                        mBinding.toolbarMain.pageTitle.text =
                            getString(R.string.fd_tf_save_transfer)
                    }
                } else {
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

                            val formFieldView = formFieldList
                                .firstOrNull { it.formField.tag == "schedulePayment" }

                            if (formFieldView != null) {
                                formFieldView.checkBoxes?.firstOrNull()?.visibility = View.GONE
                                mBinding.toolbarMain.pageTitle.text =
                                    getString(R.string.fd_tf_save_transfer)
                            }
                        }
                    })
                }
            }
        }

        // Captures the amount field for the OTP threshold check in onAuthenticated.
        if (formFieldViewMap.containsKey("amount")) {
            amountTextInputLayout = formFieldViewMap["amount"]!!.view as TextInputLayout
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // txnInitiateType is "QR" only when data holds "QR" in any case, and "MANUAL" in every
        // other case, including when the key is absent.
        if (data.containsKey("txnInitiateType")) {
            if (data["txnInitiateType"].toString().equals("QR", true)) {
                requestData["txnInitiateType"] = "QR"
            } else {
                requestData["txnInitiateType"] = "MANUAL"
            }
        } else {
            requestData["txnInitiateType"] = "MANUAL"
        }


        requestData.let {
            // The presence of a "name" key chooses booking a schedule payment; the type codes are
            // written into requestData first so makeScheduleTransferParameters can see them.
            if (it.containsKey("name")) {
                if (requestData["serviceCode"].toString()
                        .equals("INTERBANK_TRANSFER", true)
                ) {
                    requestData["schedulePaymentTypeCode"] = "IBT"
                }

                if (requestData["serviceCode"].toString()
                        .equals("FONEPAY_DIRECT", true)
                ) {
                    requestData["schedulePaymentTypeCode"] = "FDP"
                }

                // The list is saved because booking is asynchronous, and onBookingSuccess hands it
                // back to the base form afterwards.
                confirmationModels.clear()
                confirmationModels.addAll(listConfirmationData)
                val parameters = makeScheduleTransferParameters(requestData)
                bookPaymentVm.bookPayment(BookPaymentMode.BOOK_SCHEDULE_PAYMENT_ADD.value, parameters)
                return
            } else {
                // When enabled, an ACCOUNT_TRANSFER first looks up the account name, and that
                // observer adds accountHolderName before saving.
                if (
                    ApplicationConfiguration.enableAccountNameFetching &&
                    requestData["serviceCode"].toString().equals("ACCOUNT_TRANSFER", true)
                ) {
                    accountNameVm.getAccountName(requestData)
                } else {
                    saveRecipientVm.saveRecipient(requestData)
                }
                return
            }
        }

    }

    override fun setupObservers() {
        with(saveRecipientVm) {
            loading.observe(this@SaveRecipientMenuActivity, loadingObs)
            // Dismissing the success dialog runs the overridable onDismissButtonCLicked, which
            // goes back by default.
            saveRecipientSuccess.observe(this@SaveRecipientMenuActivity, Observer {
                NotificationUtils.successDialogWithCallback(
                    this@SaveRecipientMenuActivity,
                    it?.message
                ) {
                    this@SaveRecipientMenuActivity.onDismissButtonCLicked()
                }
            })
            saveRecipientFailure.observe(this@SaveRecipientMenuActivity, Observer {
                NotificationUtils.errorDialog(this@SaveRecipientMenuActivity, it?.message)
            })
        }

        with(accountNameVm) {
            loading.observe(this@SaveRecipientMenuActivity, loadingObs)
            accountNameSuccess.observe(this@SaveRecipientMenuActivity, Observer {
                // The looked-up name is added to the shared requestData before the recipient is
                // saved.
                requestData["accountHolderName"] = it.accountName!!
                saveRecipientVm.saveRecipient(requestData)
            })
            accountNameFailure.observe(this@SaveRecipientMenuActivity, Observer {
                NotificationUtils.errorDialog(this@SaveRecipientMenuActivity, it?.message)
            })
        }

        with(bookPaymentVm) {
            loading.observe(this@SaveRecipientMenuActivity, loadingObs)
            bookPaymentSuccess.observe(this@SaveRecipientMenuActivity, Observer {
                // bookingId is kept in requestData, so the later schedule or MPIN request carries
                // it.
                requestData["bookingId"] = it.bookingId
                onBookingSuccess()
            })
            bookPaymentFailure.observe(this@SaveRecipientMenuActivity, Observer {
                NotificationUtils.errorDialog(this@SaveRecipientMenuActivity, it.message)
            })
        }

        // Supplies the amount threshold used by onAuthenticated.
        initialDataVm.initialData.observe(this) {
            mobileTxnOtpAmount = it.mobileTxnOtpAmount
        }

        with(mPinVerificationVm) {
            loading.observe(
                this@SaveRecipientMenuActivity,
                loadingObs
            )
            mPinVerificationSuccess.observe(
                this@SaveRecipientMenuActivity,
                Observer {

                    // The OTP page opens only after the MPIN check succeeds.
                    routeToOtpPage()
                })
            mPinVerificationFailure.observe(
                this@SaveRecipientMenuActivity,
                Observer {
                    NotificationUtils.errorDialog(
                        this@SaveRecipientMenuActivity,
                        it.message
                    )
                })

        }

        customerInfoVm.run {
            customerInfo.observe(this@SaveRecipientMenuActivity) {
                // bankCode is updated only when the customer has a non-empty bank name, and
                // otherwise keeps its last value.
                if (it.bankName.isNotEmpty()) {
                    bankCode = it.bankCode
                }
            }
        }

    }

    /**
     * Calls the base class handling rather than this override, so the saved confirmations continue
     * in the base form flow without being booked again.
     */
    private fun onBookingSuccess() {
        super.onFormFieldRequestParameterManaged(confirmationModels)
    }

    /**
     * Default dismissal returns to the previous screen; subclasses may override it.
     */
    protected open fun onDismissButtonCLicked() {
        onBackPressed()
    }

    override fun setupEventListeners() {
        // The toolbar navigation button behaves like the system back action.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Used only when the screen is launched without a "data" extra.
     */
    protected open fun setupFormCode() {
        formCode = "SAVE_RECIPIENT_MENU"
    }

    /**
     * This title may be replaced by the save-only title in onFormFieldAdded.
     */
    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_pay_save_schedule_transfer)
    }
}
