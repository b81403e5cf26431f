/*
 * Shows a generic form under form code "SR" for a statement request and sends its requestData to
 * GPRSRequestVm from authenticate. Before the base class's validation step runs, it checks that
 * fromDate and toDate parse as yyyy-MM-dd and that the from date is not later than the to date.
 * When an account is picked and ApplicationConfiguration enables branch filling, it writes the
 * matching branch option into the branchCode field captured in onFormFieldAdded. Loading, success
 * and failure come back through the view model's LiveData, and success and failure each open a
 * dialog.
 */
package com.dalbetra.banksmart.android.appcore.components.gprsrequest.statement

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.dalbetra.manjushreefinance.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject
import java.text.ParseException

class StatementRequestActivity : GenericFormActivity() {

    private val viewModel: GPRSRequestVm by inject()

    /**
     * Set in onFormFieldAdded only when the form has a branchCode field.
     * afterAccountNumberSelected reads this and the next field when branch filling is enabled, so
     * the form then needs that field, or the lateinit access throws.
     */
    private lateinit var branchNameFormField: FormField

    private lateinit var branchNameTextField: TextInputLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(viewModel)
        formCode = "SR"
        formFields = HashMap()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        if (formFieldViewMap.containsKey("branchCode")) {
            branchNameFormField = formFieldViewMap.get("branchCode")!!.formField
            branchNameTextField = formFieldViewMap.get("branchCode")!!.view as TextInputLayout
        }
    }

    override fun onFormFieldsValidated() {
        // Both date fields must exist and be TextInputLayouts with an EditText, or the !! calls
        // throw.
        val fromDate = formFieldViewMap.get("fromDate")
        val toDate = formFieldViewMap.get("toDate")

        val fromDateString = (fromDate!!.view as TextInputLayout).editText!!.text.toString()
        val toDateString = (toDate!!.view as TextInputLayout).editText!!.text.toString()

        try {
            val from = DateUtils.getDateFormat("yyyy-MM-dd")
                .parse(fromDateString)
            val to = DateUtils.getDateFormat("yyyy-MM-dd")
                .parse(toDateString)

            // Equal dates pass, because after is false when the two are the same. If from is null,
            // the safe call gives null and the check also passes.
            if (from?.after(to) == true) {
                NotificationUtils.errorDialog(this, getString(R.string.error_from_date_after_to_date))
                return
            }
        } catch (e: ParseException) {
            e.printStackTrace()
            NotificationUtils.errorDialog(this, getString(R.string.error_invalid_date))
            return
        }
        // Reached only when both dates parse and are in order.
        super.onFormFieldsValidated()
    }

    override fun afterAccountNumberSelected(bankAccountInformation: BankAccountInformation) {
        if (ApplicationConfiguration.enableFillBranchBasedOnAccountSelection) {

            val branchName = bankAccountInformation.branchCode

            // Values and entries are read from the same map, so an index found over entries points
            // at that option's display value. For example, with options {"01"→"Main",
            // "02"→"North"} and branch code "02", the index is 1 and the field gets "North".
            val values = branchNameFormField.options!!.values.toTypedArray()

            if (branchName.isNotEmpty()) {
                val selectedCurrency = branchName.let { key ->
                    branchNameFormField.options!!.entries.indexOfFirst {
                        it.key == key
                    }
                }
                // A branch code that is not among the option keys gives -1 and leaves the field
                // unchanged.
                if (selectedCurrency >= 0) {
                    branchNameTextField.editText?.setText(values[selectedCurrency])
                }
            } else {
                // An empty branch code falls back to the first option's value.
                branchNameTextField.editText?.setText(values[0])
            }
        }

    }

    override fun authenticate() {
        // Statement requests are sent from here, and onAuthenticated below is left empty.
        viewModel.statementRequest(requestData)
    }

    override fun setupObservers() {
        viewModel.loading.observe(this, loadingObs)
        viewModel.statementRequestSuccess.observe(
            this
        ) { onStatementSuccess(it) }
        viewModel.statementRequestFailure.observe(
            this
        ) { onStatementFailure(it) }
    }

    private fun onStatementSuccess(model: ApiModel) {

        // Both outcomes show the message text from the returned ApiModel.
        NotificationUtils.successDialogActivityFinish(this, model.message)
    }

    private fun onStatementFailure(model: ApiModel) {

        NotificationUtils.errorDialog(this, model.message)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar
            .setNavigationOnClickListener { handleNavigationClick(it) }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun setupViews() {

        mBinding.toolbarMain.pageTitle.setText(R.string.title_statement_request)
    }

    private fun handleNavigationClick(view: View) {
        // Toolbar navigation goes straight to the superclass back handling.
        super.onBackPressed()
    }

    @SuppressLint("CheckResult")
    override fun txnLimit(formCode: String) {
    }
}
