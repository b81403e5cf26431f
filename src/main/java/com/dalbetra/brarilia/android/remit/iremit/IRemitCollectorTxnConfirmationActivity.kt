/*
 * Confirms a remit collector transaction in two stages. When the form's request parameters are
 * ready, it swaps in a typed "Others" purpose of remittance and books a payment from the pin,
 * amount, sub-partner and collector read out of the launching bundle. Only after the booking
 * succeeds does it put the booking id into requestData and pass the adjusted confirmation list to
 * the base form flow. onAuthenticated then sends the map it receives to RemitVm's collector
 * confirmation, and success opens a dialog that leads to the dashboard home page.
 */
package com.dalbetra.brarilia.android.remit.iremit

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.remit.R
import com.dalbetra.brarilia.android.remit.RemitVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

open class IRemitCollectorTxnConfirmationActivity : GenericFormActivity() {

    protected var pinNo: String? = null
    protected var amount: String = ""
    private var collectorId: String? = null
    private var subPartnerId: String = ""

    protected val bookPaymentVm: BookPaymentVm by inject()
    private val remitVm: RemitVm by inject()

    protected open fun getIntentDataAndLoadForm() {
        // onCreate calls this only when the intent has a "data" extra, and the later booking
        // relies on pinNo and collectorId being set here.
        val bundle = intent.getBundleExtra("data")!!
        pinNo = bundle.getString("pinNo")
        // If the key is absent, amount stays empty and is left out of the booking data;
        // subPartnerId below works the same way.
        if (bundle.containsKey("amount")) {
            amount = bundle.getString("amount")!!
        }
        collectorId = bundle.getString("collectorId")
        if (bundle.containsKey("subPartnerId")) {
            subPartnerId = bundle.getString("subPartnerId")!!
        }

        formCode = "IREMIT_COLLECTOR_CONFIRM"
        formFields = HashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the "data" extra there is nothing to book, so the activity closes at once.
        if (intent.hasExtra("data")) {
            getIntentDataAndLoadForm()
        } else {
            finish()
        }
    }

    override fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    private var purposeRemittanceInput: String? = null
    private var purposeRemittanceTextInputLayout: TextInputLayout? = null
    /**
     * Kept as a field because it is only handed on later, from the booking-success observer
     * through afterBookingSuccess.
     */
    protected val finalListConfirmationData = mutableListOf<ConfirmationModel>()

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared first so that a repeated submission replaces the list instead of adding to it.
        finalListConfirmationData.clear()
        finalListConfirmationData.addAll(listConfirmationData)

        // The typed purpose is read only when the form defines this field; otherwise the value
        // from any earlier call is kept.
        if (formFieldViewMap["purposeOfRemittanceInput"] != null) {
            val purposeOfRemittanceInput = formFieldViewMap["purposeOfRemittanceInput"] as FormFieldView
            purposeRemittanceInput = (purposeOfRemittanceInput.view as TextInputLayout).editText!!.text.toString()
        }

        if (formFieldViewMap["purposeOfRemittance"] != null) {
            val purposeOfRemittance = formFieldViewMap["purposeOfRemittance"] as FormFieldView
            purposeRemittanceTextInputLayout = purposeOfRemittance.view as TextInputLayout
        }

        // When "Others" is chosen, show and send the typed purpose instead of the selected one
        if (purposeRemittanceTextInputLayout != null && purposeRemittanceTextInputLayout!!.editText!!.text.toString()
                .equals("Others", ignoreCase = true) && purposeRemittanceInput != null
        ) {
            // Loops over the incoming list while editing the copy, so removals never disturb the
            // iteration. Example: [Amount, Purpose of remittance=Others, Specify purpose of
            // remittance=Tuition] becomes [Amount, Purpose of remittance=Tuition], and the
            // replaced entry moves to the end.
            for (confirmationModel in listConfirmationData) {
                if (confirmationModel.title.equals(
                        getString(R.string.label_purpose_of_remittance),
                        ignoreCase = true
                    )
                ) {
                    // The typed text also replaces the submitted value, so the request carries it
                    // and not "Others".
                    requestData["purposeOfRemittance"] = purposeRemittanceInput!!
                    finalListConfirmationData.remove(confirmationModel)
                    finalListConfirmationData.add(
                        confirmationModel.copy(
                            confirmationModel.title,
                            purposeRemittanceInput!!
                        )
                    )
                }
                if (confirmationModel.title.equals(
                        getString(R.string.label_specify_purpose_of_remittance),
                        ignoreCase = true
                    )
                ) {
                    finalListConfirmationData.remove(confirmationModel)
                }
            }
        }

        val data = HashMap<String, Any>()
        // The !! throws if the bundle lacked pinNo; collectorId below is handled the same way.
        data["pinNo"] = pinNo!!
        if (amount.isNotEmpty()) {
            data["amount"] = amount
        }
        if (subPartnerId.isNotEmpty()) {
            data["subPartnerId"] = subPartnerId
        }
        data["collectorId"] = collectorId!!

        // The outcome arrives through the bookPaymentSuccess and bookPaymentFailure observers.
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_REMIT_COLLECTOR.value, data)
    }

    override fun setupObservers() {
        with(remitVm) {
            loading.observe(this@IRemitCollectorTxnConfirmationActivity, loadingObs)
            collectorTxnConfirmationSuccess.observe(this@IRemitCollectorTxnConfirmationActivity) {
                NotificationUtils.successDialogOpenActivity(
                    this@IRemitCollectorTxnConfirmationActivity,
                    it.message,
                    dashboardHomePage()
                )
            }
            collectorTxnConfirmationFailure.observe(this@IRemitCollectorTxnConfirmationActivity) {
                NotificationUtils.errorDialog(this@IRemitCollectorTxnConfirmationActivity, it.message)
            }
        }

        with(bookPaymentVm) {
            loading.observe(this@IRemitCollectorTxnConfirmationActivity, loadingObs)
            bookPaymentSuccess.observe(this@IRemitCollectorTxnConfirmationActivity) {
                // The booking id is stored before the base flow continues, so it is present in
                // requestData from then on.
                requestData["bookingId"] = it.bookingId
                afterBookingSuccess()
            }
            bookPaymentFailure.observe(this@IRemitCollectorTxnConfirmationActivity) {
                NotificationUtils.errorDialog(this@IRemitCollectorTxnConfirmationActivity, it.message)
            }
        }
    }

    /**
     * Open so subclasses can change what follows a booking; by default the adjusted list goes to
     * the base implementation.
     */
    protected open fun afterBookingSuccess() {
        super.onFormFieldRequestParameterManaged(finalListConfirmationData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // The reply is handled by the collectorTxnConfirmation observers above.
        remitVm.collectorTxnConfirmation(requestData)
    }

    override fun setupEventListeners() {
        // The qualified super call runs GenericFormActivity's back handling and skips any override
        // of onBackPressed in this class or its subclasses.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { super@IRemitCollectorTxnConfirmationActivity.onBackPressed() }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.remit_title_transaction_confirmation)
    }
}
