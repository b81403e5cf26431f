/*
 * Adds tenure-based amount limits to the fixed deposit transfer form. onCreate starts the tenure
 * load. The observer stores the list, and once it is non-empty it builds the form with code "FDT"
 * and any map passed in the intent's "data" bundle. On submit, the chosen tenure label is mapped
 * back to its id. That tenure's minimum and maximum amounts are then checked against the entered
 * amount, and only an amount inside that range reaches the parent's validation handler.
 */
package com.dalbetra.brarilia.android.fixed_deposit

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.Tenure
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.google.android.material.textfield.TextInputLayout

open class FixedDepositTransferWithAmountValidationActivity : FixedDepositTransferActivity() {

    /**
     * Filled by the tenure observer. The limits used in onFormFieldsValidated are looked up here
     * by id.
     */
    private var tenures: List<Tenure> = mutableListOf()
    private var tenureId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchTenureApi()
    }

    /**
     * Empty override so the form is not built before tenures arrive.
     * setFixedDepositFormFieldsAfterTenureFetched loads it instead.
     */
    override fun setFixedDepositFormFields() {}

    override fun onFormFieldsValidated() {
        val amountTil = formFieldViewMap["amount"]?.view as TextInputLayout
        val txnAmountStr = amountTil.editText?.text.toString()
        val spnTenure =
            (formFieldViewMap["tenure"])?.view?.findViewById<View?>(R.id.spinner_txn_limit)
                ?.toAutoCompleteTextView()

        spnTenure?.apply {
            val tenureLabel = text.toString()
            // The dropdown shows labels, so the id is found by a reverse lookup in the field's
            // options map. With no options, an empty map is searched.
            tenureId = CommonUtils.getKeyFromValueInHashMap(
                formFieldViewMap["tenure"]?.formField?.options ?: mutableMapOf(), tenureLabel
            )
        }

        var minLimit = ""
        var maxLimit = ""
        // The first tenure with a matching id supplies both limits. If none matches, both stay
        // empty and the range checks below are skipped.
        for (tenure in tenures) {
            if (tenure.id == tenureId) {
                minLimit = tenure.minAmount
                maxLimit = tenure.maxAmount
                break
            }
        }
        // Limits may contain thousands separators. For example, "10,000" becomes 10000.0, so an
        // amount of 5000 fails and the message shows "10,000" as received. An empty amount skips
        // both checks.
        if (txnAmountStr.isNotEmpty() &&
            minLimit.isNotEmpty() &&
            txnAmountStr.toDouble() < minLimit.replace(",", "").toDouble()
        ) {
            amountTil.error = resources.getString(R.string.fd_error_minimum_balance, minLimit)
            return
        } else if (txnAmountStr.isNotEmpty() &&
            maxLimit.isNotEmpty() &&
            txnAmountStr.toDouble() > maxLimit.replace(",", "").toDouble()
        ) {
            amountTil.error = resources.getString(R.string.fd_error_maximum_balance, maxLimit)
            return
        }

        super.onFormFieldsValidated()
    }

    protected open fun setFixedDepositFormFieldsAfterTenureFetched() {
        formCode = "FDT"
        var data: MutableMap<String, Any> = linkedMapOf()
        if (intent.hasExtra("data")) {
            val b = intent.getBundleExtra("data")
            if (b != null && b.containsKey("data")) {
                data = b.getSerializable("data") as MutableMap<String, Any>
            }
        }
        loadFixedDepositForm(data)
    }

    override fun setupObservers() {
        super.setupObservers()
        tenureVm.getTenureInformation().observe(this) { tenures ->
            this.tenures = tenures
            // An empty list leaves the form unbuilt.
            if (this.tenures.isNotEmpty()) {
                setFixedDepositFormFieldsAfterTenureFetched()
            }
        }
    }

    protected open fun fetchTenureApi() {
        tenureVm.loadTenureInformation()
    }

}
