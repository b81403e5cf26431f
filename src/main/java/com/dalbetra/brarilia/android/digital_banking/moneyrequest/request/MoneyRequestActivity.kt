/*
 * Runs the money request screen on top of the shared generic form. It names the form to load and
 * starts with no form fields. Once the form has handled its parameters, it sends the collected
 * request data to the injected view model. It then shows the view model's loading, error and
 * result streams through the base observers or dialogs.
 */
package com.dalbetra.brarilia.android.digital_banking.moneyrequest.request

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.moneyrequest.MoneyRequestVm
import org.koin.android.ext.android.inject

class MoneyRequestActivity : GenericFormActivity() {

    private val moneyRequestVm: MoneyRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets which form definition the generic form works with. This runs after the base
        // onCreate, and formFields is reset to an empty map on every creation.
        formCode = "money_request"
        formFields = HashMap()
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_request_money)

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        moneyRequestVm.loading.observe(this, loadingObs)
        moneyRequestVm.failure.observe(this, errorObs)
        moneyRequestVm.error.observe(this, failureObs)
        // Only the message text of the returned ApiModel reaches the dialog helpers, on both
        // success and failure.
        moneyRequestVm.requestMoneySuccess.observe(this) { apiModel ->
            NotificationUtils.successDialogActivityFinish(this, apiModel.message)
        }
        moneyRequestVm.requestMoneyFailure.observe(this) { apiModel ->
            NotificationUtils.errorDialog(this, apiModel.message)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    /**
     * The confirmation list is not used here. The request sent is the inherited requestData map
     * gathered by the generic form.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        moneyRequestVm.requestMoney(requestData)
    }

    override fun txnLimit(formCode: String) {

    }
}
