/*
 * Collects the cheque-stop form, checks the trimmed length of its payee and reason texts, and
 * submits the request through ChequeStopVm. GenericFormActivity supplies requestData, the field
 * views, formCode and the lifecycle hooks. This class fills in the cheque-stop parts. authenticate
 * renames the amount entry before sending requestData. The view model's LiveData then shows either
 * a success dialog that finishes the activity or an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.chequestop

import android.os.Bundle
import android.widget.EditText

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import com.google.android.material.textfield.TextInputLayout

import org.koin.android.ext.android.inject

open class ChequeStopFormActivity : GenericFormActivity() {
    /**
     * Protected so the booking subclass can submit through the same view model and reuse the
     * observers registered here.
     */
    protected val chequeStopVm by inject<ChequeStopVm>()

    override fun authenticate() {
        // The amount is sent as text under chequeAmount; if amount is absent, toString turns the
        // null into the string "null". The original key is then removed, so only the renamed entry
        // reaches the use case.
        requestData["chequeAmount"] = requestData["amount"].toString()
        requestData.remove("amount")
        chequeStopVm.chequeStop(requestData)
    }

    /**
     * Left empty because this class submits straight from authenticate.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupEventListeners() {
    }

    /**
     * loadingObs from the base drives the progress display for the request. The success dialog
     * also finishes the activity, while a failure shows the returned message in an error dialog.
     */
    override fun setupObservers() {
        with(chequeStopVm) {
            loading.observe(this@ChequeStopFormActivity, loadingObs)
            chequeStopSuccess.observe(this@ChequeStopFormActivity) {
                NotificationUtils.successDialogActivityFinish(this@ChequeStopFormActivity, it.message)
            }
            chequeStopFailure.observe(this@ChequeStopFormActivity) {
                NotificationUtils.errorDialog(this@ChequeStopFormActivity, it.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_di_ba_title_cheque_stop)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "CHEQUE_STOP"
        formFields = hashMapOf()
    }

    override fun onFormFieldsValidated() {
        // payeeName is checked only when the form has that field. An empty field passes. Otherwise
        // the trimmed text must reach the field's minLength: with minLength 3, "  ab " trims to 2
        // and fails, so the error is shown and the field gets focus.
        if (formFieldViewMap.containsKey("payeeName")) {
            var fieldView = formFieldViewMap["payeeName"]!!
            var fieldView1 = (fieldView.view as TextInputLayout)
            var fieldText1 = (fieldView1.getEditText() as EditText).text.toString()
            if (fieldText1.length > 0) {
                var fieldLen1 = fieldText1.trim().length
                if (fieldLen1 < (fieldView.formField.minLength)) {
                    fieldView1.setErrorEnabled(true)
                    fieldView1.setError(getString(R.string.fe_di_ba_error_minimum_length_is, fieldView.formField.minLength.toString()))
                    (fieldView1.getEditText() as EditText).requestFocus()
                    return
                }
            }
        }

        // reasonDesc is taken as always present, since !! throws if it is missing. It follows the
        // same rule, and text of only spaces is non-empty but trims to 0, so it fails any positive
        // minLength.
        var fieldView2 = formFieldViewMap["reasonDesc"]!!
        var fieldView3 = (fieldView2.view as TextInputLayout)
        var fieldText3 = (fieldView3.getEditText() as EditText).text.toString()
        if (fieldText3.length > 0) {
            var fieldLen3 = fieldText3.trim().length
            if (fieldLen3 < (fieldView2.formField.minLength)) {
                fieldView3.setErrorEnabled(true)
                fieldView3.setError(getString(R.string.fe_di_ba_error_minimum_length_is, fieldView2.formField.minLength.toString()))
                (fieldView3.getEditText() as EditText).requestFocus()
                return
            }
        }

        // Reached only when neither check returned early.
        super.onFormFieldsValidated()
        return
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        /* Overridden in {@link ChequeStopWithBookingFormActivity} */
        super.onFormFieldRequestParameterManaged(getString(R.string.label_confirmation), listConfirmationData)
    }
}
