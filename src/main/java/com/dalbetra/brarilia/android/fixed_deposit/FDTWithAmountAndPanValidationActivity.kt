/*
 * Shows a fixed-deposit transfer form that reveals a PAN field, and makes it required, once the
 * entered amount plus the existing FD balance reaches a limit. fetchTenureApi first requests
 * initial data. Its success observer stores the balance, the PAN and the limit, and then asks for
 * tenure information. The amount field's watcher compares against those stored values, and form
 * setup prefills the stored PAN. Submission is held back while a visible PAN is outside 5 to 15
 * characters.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.google.android.material.textfield.TextInputLayout

open class FDTWithAmountAndPanValidationActivity : FixedDepositTransferWithAmountValidationActivity() {

    /**
     * These three values are filled by the initial-data success observer and stay empty until
     * then; an empty balance counts as zero in the amount check.
     */
    private var fdBalance = ""
    private var panNUmber = ""
    private var panValidationAmountLimit = ""
    private lateinit var amountFieldView: FormFieldView
    private lateinit var amountView: TextInputLayout
    private var panNumberLabel: AppCompatTextView? = null
    private lateinit var panView: TextInputLayout
    private lateinit var panFieldView: FormFieldView

    /**
     * Expects the form to hold amount, panNumber and panNumber__Label fields, since the !! lookups
     * throw otherwise; the PAN field starts hidden until the amount check shows it.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        amountFieldView = formFieldViewMap["amount"]!!
        amountView = amountFieldView.view as TextInputLayout
        panFieldView = formFieldViewMap["panNumber"]!!
        panView = panFieldView.view as TextInputLayout
        panNumberLabel =
            formFieldViewMap["panNumber__Label"]!!.view as AppCompatTextView?
        panView.visibility = View.GONE
        panNumberLabel?.visibility = View.GONE

        amountView.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A cleared or non-numeric amount leaves the PAN field as it was.
                if (!s.isNullOrEmpty()) {
                    // The PAN field is only required once the entered amount plus the existing FD balance reaches the limit
                    val totalAmount =
                        (s.toString().toDoubleOrNull() ?: return) + if (fdBalance.isNotEmpty()) fdBalance.toDouble() else 0.0
                    // Example: an amount of 30000 with an FD balance of 20000 and a limit of 50000
                    // gives 50000, which shows PAN and makes it required; an amount of 29999 would
                    // hide it.
                    if (totalAmount >= panValidationAmountLimit.toDouble()) {
                        panView.visibility = View.VISIBLE
                        panNumberLabel?.visibility = View.VISIBLE
                        panFieldView.formField.isRequired = true
                    } else {
                        // A PAN prefilled from initial data is kept, and only text typed by the
                        // user is cleared when the field is hidden.
                        if (panNUmber.isEmpty()) {
                            panView.editText?.setText("")
                        }
                        panView.visibility = View.GONE
                        panNumberLabel?.visibility = View.GONE
                        panFieldView.formField.isRequired = false
                    }
                }
            }
        })
    }

    /**
     * makeRequestParameters runs only when PAN is hidden or its length is within 5..15; otherwise
     * the error is shown and nothing is sent.
     */
    override fun onFormFieldsValidated() {
        if (panView.visibility == View.VISIBLE) {
            panFieldView.formField.minLength = 5
            panFieldView.formField.maxLength = 15
            if (panView.editText?.text?.length!! in 5..15) {
                super.makeRequestParameters()
            } else {
                panView.error = getString(
                    R.string.fd_error_pan_number_limit_validation,
                    "5",
                    "15"
                )
            }
        } else {
            super.makeRequestParameters()
        }
    }

    override fun setFixedDepositFormFieldsAfterTenureFetched() {
        formCode = "FDT"
        // Reads a map nested under the key data inside the intent's data bundle, and falls back to
        // an empty map when either level is missing.
        val data = (if (intent.hasExtra("data")) {
            intent.getBundleExtra("data").let {
                if (it != null) {
                    if (it.containsKey("data")) {
                        it.getSerializable("data") as MutableMap<String, Any>
                    } else
                        mutableMapOf()
                } else
                    mutableMapOf()
            }
        } else
            mutableMapOf())

        if (panNUmber.isNotEmpty()) {
            data["panNumber"] = panNUmber
        }

        this.loadFixedDepositForm(data)
    }

    override fun setupObservers() {
        super.setupObservers()

        // Tenure is requested only after initial data arrives, so balance, PAN and limit are
        // already stored.
        fixedDepositTransferVm.fixedDepositInitialDataInformationSuccess.observe(this, Observer {
            fdBalance = it.fdBalance
            panNUmber = it.panNumber
            panValidationAmountLimit = it.panValidationAmountLimit
            tenureVm.getTenureInformation()
        })
        fixedDepositTransferVm.fixedDepositInitialDataInformationFailure.observe(
            this,
            Observer { NotificationUtils.errorDialogActivityFinish(this, it.message!!) })
    }

    /**
     * Requests initial data instead of tenure directly; the success observer then starts the
     * tenure fetch.
     */
    override fun fetchTenureApi() {
        fixedDepositTransferVm.fixedDepositInitialData()
    }

    /**
     * Subclasses can override this to load another fixed deposit type through setFixedDepositForm.
     */
    protected open val fixedDepositTypeCode: String
        get() = "GENERIC"

    override fun loadFixedDepositForm(data: Map<String, Any>) {
        setFixedDepositForm(fixedDepositTypeCode, data)
    }
}
