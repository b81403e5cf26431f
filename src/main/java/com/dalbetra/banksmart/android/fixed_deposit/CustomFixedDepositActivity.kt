/*
 * Extends the fixed deposit transfer screen so that choosing a deposit request type or a tenure
 * fetches an interest rate and shows or hides the interest field. keyValueOfSpinnerItemSelected
 * records the selected type and tenure ids, asks fixedDepositTransferVm for the rate, and shows
 * the interest label and input only at the first type position. setupObservers writes the returned
 * rate into that input. Before confirmation, the interest rate row is removed unless the type id
 * is 1.
 */
package com.dalbetra.banksmart.android.fixed_deposit

import android.annotation.SuppressLint
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.extensions.selectedItemPosition
import com.dalbetra.banksmart.android.core.extensions.toAutoCompleteTextView
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.brarilia.android.fixed_deposit.FixedDepositTransferWithTenureVisibilityActivity
import com.dalbetra.manjushreefinance.R
import com.google.android.material.textfield.TextInputLayout

class CustomFixedDepositActivity : FixedDepositTransferWithTenureVisibilityActivity() {

    private lateinit var depositRequestTypeFieldView: FormFieldView
    private lateinit var depositRequestTypeInputLayout: TextInputLayout
    private lateinit var tenureFormField: FormField
    private var depositRequestTypeId: String = ""
    private var tenureId: String = ""
    private lateinit var interestLabel: AppCompatTextView
    private lateinit var interestView: FormFieldView
    private lateinit var textInputLayoutInterestView: TextInputLayout


    @SuppressLint("SetTextI18n")
    override fun keyValueOfSpinnerItemSelected(fieldTag: String?, key: String?, selectedItem: String?) {
        // Form views are looked up again on every selection, so each of these keys must exist in
        // formFieldViewMap.
        depositRequestTypeFieldView = formFieldViewMap["depositRequestType"]!!
        depositRequestTypeInputLayout = depositRequestTypeFieldView.view as TextInputLayout
        tenureFormField = formFieldViewMap["tenure"]!!.formField
        val selectedIndex: Int =
            depositRequestTypeFieldView.view.toAutoCompleteTextView().selectedItemPosition()

        if (fieldTag.equals("depositRequestType", ignoreCase = true)) {
            depositRequestTypeId = key.toString()
        }

        if (fieldTag.equals("tenure")) {
            // The tenure key map is picked by the position selected in the deposit request type
            // field, not the tenure field, and the key kept is the one whose value equals
            // selectedItem.
            val value = tenureFormField.spinnerMultiItems!![selectedIndex]
            tenureId = CommonUtils.getKeyFromValueInHashMap(value, selectedItem!!)
        }
        // A rate request goes out once a type id is set, even if tenureId is still empty.
        if (depositRequestTypeId.isNotEmpty()) {
            fixedDepositTransferVm.interestRateByRequestIdAndTenureId(
                depositRequestTypeId,
                tenureId
            )
        }
        interestView = formFieldViewMap["interestRate"]!!
        textInputLayoutInterestView = interestView.view as TextInputLayout
        interestLabel = formFieldViewMap["interestRate__Label"]!!.view as AppCompatTextView
        interestLabel.apply {
            // For example, position 0 shows the label and the input, while position 2 hides both.
            if (selectedIndex != 0) {
                visibility = View.GONE
                textInputLayoutInterestView.visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                textInputLayoutInterestView.visibility = View.VISIBLE
            }
        }

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val data : MutableList<ConfirmationModel> = listConfirmationData as MutableList<ConfirmationModel>
        // For example, an id of "1" keeps the interest rate row, while "2" removes it.
        if(depositRequestTypeId.toInt() != 1){
            for(confirmation in listConfirmationData){
                if(confirmation.title.equals(getString(R.string.label_interest_rate), ignoreCase = true)){
                    data.remove(ConfirmationModel(confirmation.title, confirmation.description))
                    // data is the same list being iterated, so the loop stops right after the
                    // removal.
                    break
                }
            }
        }
        super.onFormFieldRequestParameterManaged(data)
    }

    override fun setupObservers() {
        super.setupObservers()
        fixedDepositTransferVm.interestRate.apply {
            // The observer writes into textInputLayoutInterestView, which is only assigned in
            // keyValueOfSpinnerItemSelected.
            observe(
                this@CustomFixedDepositActivity
            ) { interestRate ->
                textInputLayoutInterestView.editText?.setText(interestRate + " %")
            }

        }
    }
}
