/*
 * Extends IRemitActivity for bank deposit and cash pickup. The bank branch options follow the
 * chosen bank, and bank deposit bookings carry both the branch code and the branch name. After the
 * form is added it keeps the bank and branch views and loads branches for the bank already shown.
 * Each bankCode search change reloads the options from remitVm.remitBranch. At booking time,
 * payment type "B" moves the branch code into payoutLocationId and replaces bankBranch with the
 * value looked up in the branch options.
 */
package com.dalbetra.brarilia.android.remit.iremit

import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.google.android.material.textfield.TextInputLayout

class IRemitWithBankDepositAndCashPickupActivity : IRemitActivity() {
    private lateinit var bankNameTextField: TextInputLayout
    private lateinit var branchNameTextField: TextInputLayout

    private lateinit var branchNameFormField: FormField

    override fun bookPayment(requestData: MutableMap<String, Any>) {
        if (
            requestData.containsKey("paymentType") &&
            requestData["paymentType"].toString().equals("B", ignoreCase = true)
        ) {
            // The cast to String throws if the branch options are null or the lookup yields no
            // String.
            val bankBranchCode = requestData["bankBranch"].toString()
            val bankBranchName =
                branchNameFormField.options?.let {
                    CommonUtils.getValueFromKeyInHashMap(
                        it,
                        bankBranchCode
                    )
                } as String
            requestData["payoutLocationId"] = bankBranchCode;
            requestData["bankBranch"] = bankBranchName
        }
        // Any paymentType other than "B" passes through unchanged.
        super.bookPayment(requestData)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        bankNameTextField =
            (formFieldViewMap["bankCode"] as FormFieldView).view as TextInputLayout
        val bankBranchView = formFieldViewMap["bankBranch"] as FormFieldView
        branchNameFormField = bankBranchView.formField
        branchNameTextField =
            bankBranchView.view as TextInputLayout

        // Seeds the branch list for whatever bank the field already shows.
        spinnerSearchTextChanged("bankCode", bankNameTextField.editText?.text.toString())
    }

    override fun spinnerSearchTextChanged(key: String?, text: String?) {
        if (key == "bankCode") {
            // Uses the bank field's current text, not the text argument.
            val remitBranch = remitVm.remitBranch(bankNameTextField.editText?.text.toString())
            branchNameFormField.options = remitBranch.toMap()
            // Preselects the first branch, or clears the field if the bank has no branches.
            branchNameTextField.editText?.setText(remitBranch.values.firstOrNull() ?: "")
        }
    }
}
