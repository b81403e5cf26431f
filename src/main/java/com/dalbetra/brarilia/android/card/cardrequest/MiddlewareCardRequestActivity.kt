package com.dalbetra.brarilia.android.card.cardrequest

import android.os.Bundle
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.vm.branches.BranchesVm
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.cards.actions.BaseCardRequestActivity
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

/**
 * Card request form that can prefill the branch field from the branch code of the chosen account.
 */
class MiddlewareCardRequestActivity : BaseCardRequestActivity() {

    private val branchesVm: BranchesVm by inject()

    private lateinit var branchNameTextField: TextInputLayout
    private lateinit var branchNameFormField: FormField

    override fun afterAccountNumberSelected(bankAccountInformation: BankAccountInformation) {
        // Branch lookup runs only when this configuration flag is on; otherwise the branch field
        // is left for the user.
        if (ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {
            branchesVm.getBranchIdBasedOnBranchCode(bankAccountInformation.branchCode)
        }
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The lateinit branch fields are set only if the form has a "branchId" field; the branch
        // observer leaves the form alone when they are not set.
        if (formFieldViewMap.containsKey("branchId")) {
            branchNameFormField = formFieldViewMap["branchId"]!!.formField
            branchNameTextField =
                formFieldViewMap["branchId"]!!.view as TextInputLayout
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Form code and an empty field map are set after super.onCreate, before the form fields
        // are built.
        formCode = "CARD_REQUEST"
        setFormFields(HashMap())
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_card_request)
    }

    override fun setupObservers() {
        super.setupObservers()
        branchesVm.loading.observe(this, loadingObs)
        // Shows the branch matching the selected id, or the first branch when the id is empty
        branchesVm.selectedBranchID.observe(this, Observer { branchId ->
            if (::branchNameFormField.isInitialized && !branchNameFormField.options.isNullOrEmpty()) {
                // Values are taken in the map's own iteration order, so an index found over
                // entries points to the matching value.
                val itemValues: Array<String> =
                    branchNameFormField.options!!.values.toTypedArray()
                if (branchId.isNotEmpty()) {
                    // indexOfFirst returns -1 when no key equals branchId; the field is then left
                    // as it is.
                    val indexOfValue = branchNameFormField.options!!.entries.indexOfFirst { element ->
                        element.key == branchId
                    }
                    if (indexOfValue >= 0) branchNameTextField.editText?.setText(itemValues[indexOfValue])
                } else {
                    branchNameTextField.editText?.setText(itemValues[0])
                }
            }
        })
    }
}
