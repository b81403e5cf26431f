/*
 * Second step of the collector flow, a generic form with the code ESEWA_REMIT_COLLECTOR_CONFIRM.
 * It is opened with a "data" bundle that carries pinNo and amount, and it closes at once without
 * one. When the form hands over its confirmation rows, an "Others" purpose is replaced by the
 * typed text, pinNo and amount are added to requestData, and the payment is booked through
 * BookPaymentVm. On booking success the bookingId is stored and the base handler runs with the
 * adjusted rows. onAuthenticated sends its map to EsewaRemitVm, whose success dialog opens the
 * dashboard.
 */
package com.dalbetra.brarilia.android.remit.esewaremit

import android.os.Bundle
import android.widget.EditText
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.brarilia.android.remit.EsewaRemitVm
import com.dalbetra.brarilia.android.remit.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class EsewaRemitCollectorTxnConfirmationActivity : GenericFormActivity() {

    private val bookPaymentVm : BookPaymentVm by inject()
    protected val esewaRemitVm : EsewaRemitVm by inject()
    /**
     * Text from the free-text purpose field, read each time the rows are managed.
     */
    private var purposeRemittanceInput : String? = null
    private var purposeRemittanceTextInputLayout : TextInputLayout ?= null
    /**
     * Adjusted confirmation rows, kept as a field so that the booking success observer can pass
     * them on later.
     */
    private val finalListConfirmationData :  ArrayList<ConfirmationModel> = ArrayList()
    private var pinNo : String = ""
    private var amount : String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(intent.hasExtra("data")){
            val bundle = intent.getBundleExtra("data")
            // getString(...).toString() turns a missing key into the text "null" rather than a
            // null value, and the same holds for amount.
            pinNo = bundle!!.getString("pinNo").toString()
            amount = bundle.getString("amount").toString()
            formCode = "ESEWA_REMIT_COLLECTOR_CONFIRM"
            // Starts the form with no preset field values.
            setFormFields(hashMapOf())
        }else{
            finish()
        }
    }

    override fun setupObservers() {
        bookPaymentVm.apply {
            loading.observe(this@EsewaRemitCollectorTxnConfirmationActivity, loadingObs)
            bookPaymentSuccess.observe(this@EsewaRemitCollectorTxnConfirmationActivity) {
                // The bookingId is added before the base handler runs, so the later confirmation
                // request carries it.
                requestData["bookingId"] = it.bookingId
                // Calls the base version, not this override, so that the booking is not started
                // again in a loop.
                super.onFormFieldRequestParameterManaged(finalListConfirmationData)
            }
            bookPaymentFailure.observe(this@EsewaRemitCollectorTxnConfirmationActivity) {
                NotificationUtils.errorDialog(this@EsewaRemitCollectorTxnConfirmationActivity, it.message)
            }
        }

        esewaRemitVm.apply {
            loading.observe(this@EsewaRemitCollectorTxnConfirmationActivity, loadingObs)
            esewaRemitCollectorTxnConfirmationSuccess.observe(this@EsewaRemitCollectorTxnConfirmationActivity){
                NotificationUtils.successDialogOpenActivity(this@EsewaRemitCollectorTxnConfirmationActivity,it.message,dashboardHomePage())
            }
            esewaRemitCollectorTxnConfirmationFailure.observe(this@EsewaRemitCollectorTxnConfirmationActivity){
                NotificationUtils.errorDialog(this@EsewaRemitCollectorTxnConfirmationActivity, it.message)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        esewaRemitVm.esewaRemitCollectorTxnConfirmation(requestData)
    }

    override fun setupViews() {
        mBinding.apply {
            toolbarMain.pageTitle.setText(R.string.remit_title_transaction_confirmation)
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Cleared first, so repeated submissions do not pile up rows from earlier calls.
        finalListConfirmationData.clear()
        finalListConfirmationData.addAll(listConfirmationData)
        if (formFieldViewMap["purposeOfRemittanceInput"] != null) {
            val editText: EditText? =
                    ((this.formFieldViewMap["purposeOfRemittanceInput"] as FormFieldView).getView() as TextInputLayout).getEditText()
            purposeRemittanceInput = editText!!.text.toString()
        }

        if (formFieldViewMap["purposeOfRemittance"] != null) {
            purposeRemittanceTextInputLayout =
                    (this.formFieldViewMap["purposeOfRemittance"] as FormFieldView).getView() as TextInputLayout
        }
        // The layout found on an earlier call is kept, so this check can still pass if the field
        // is missing now.
        if(purposeRemittanceTextInputLayout != null) {
            val editText: EditText? = purposeRemittanceTextInputLayout!!.getEditText()
            // When "Others" is chosen, show the typed purpose instead of the selected one
            if (editText!!.text.toString().equals(resources.getString(R.string.label_others), true)) {
                if (this.purposeRemittanceInput != null) {
                    // Loops over the original list while removing rows from the copy, which avoids
                    // changing the list being iterated. For example, with Purpose=Others, Specify
                    // purpose=Gift and "Gift" typed, the result holds Purpose=Gift at the end and
                    // no Specify row.
                    for (row in listConfirmationData) {
                        if(row.title.equals(getString(R.string.label_purpose_of_remittance),true)){
                            requestData.put("purposeOfRemittance", purposeRemittanceInput!!)
                            finalListConfirmationData.remove(row)
                            // The replacement row keeps the title and carries the typed purpose,
                            // and it is appended at the end of the list.
                            val model = row.copy(row.title, purposeRemittanceInput!!)
                            finalListConfirmationData.add(model)
                        }
                        if(row.title.equals(getString(R.string.label_specify_purpose_of_remittance),true)){
                            finalListConfirmationData.remove(row)
                        }
                    }
                }
            }
        }
        // The PIN and amount from the verify step are written last, so they overwrite any form
        // value with the same key.
        requestData["pinNo"] = pinNo
        requestData["amount"] = amount
        bookPaymentVm.bookPayment(BookPaymentMode.BOOK_ESEWA_REMIT_COLLECTOR.value,requestData)
    }
}
