/*
 * Extends the eSewa remit form so that the bank-name field drives the options of the branch field.
 * It also rewrites the branch entry before booking when the payment type is "B". onFormFieldAdded
 * captures both field views from formFieldViewMap and loads branches for the current bank text.
 * Later search changes on "bankCode" reload them. bookPayment uses the branch field's options to
 * turn the chosen key into its display name.
 */
package com.dalbetra.brarilia.android.remit.esewaremit

import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.google.android.material.textfield.TextInputLayout

class EsewaRemitWithBankDepositAndCashPickupActivity : EsewaRemitActivity() {

    private lateinit var bankNameTextField: TextInputLayout
    private lateinit var branchNameFormField: FormField
    private lateinit var branchNameTextField: TextInputLayout

    /**
     * For type "B", matched ignoring case, the submitted bankBranch key moves to payoutLocationId
     * and bankBranch becomes the looked-up branch name before the parent books.
     */
    override fun bookPayment(requestData: MutableMap<String, Any>) {
        if (requestData.containsKey("paymentType")) {
            if (requestData["paymentType"].toString().equals("B", true)) {
                val bankBranch = requestData["bankBranch"].toString()
                val branchName = branchNameFormField.options?.let {
                    CommonUtils.getValueFromKeyInHashMap(it, bankBranch)
                } as String
                requestData["payoutLocationId"] = bankBranch
                requestData["bankBranch"] = branchName
            }
        }
        super.bookPayment(requestData)
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        bankNameTextField =
            (formFieldViewMap["bankCode"] as FormFieldView).view as TextInputLayout
        val branchFieldView = formFieldViewMap["bankBranch"] as FormFieldView
        branchNameFormField = branchFieldView.formField
        branchNameTextField = branchFieldView.view as TextInputLayout
        // Runs the same reload that a bank change triggers, so the branch field is filled for any
        // bank text already present.
        spinnerSearchTextChanged("bankCode", bankNameTextField.editText?.text.toString())

    }

    override fun spinnerSearchTextChanged(formCode: String?, value: String?) {
        if (formCode.equals("bankCode")) {
            // equals to condition for "Bank Name"
            val branches =
                mEsewaRemitVm.esewaRemitBranch(bankNameTextField.editText?.text.toString())
            branchNameFormField.options = branches.toMap()
            val branchList = branches.values.toTypedArray()
            branchNameTextField.editText?.setText(branchList[0])
        }
    }

}
