/*
 * Runs the form for adding a linked account. onCreate chooses the form code and any prefilled
 * fields from the launching intent. Once the form's request parameters are managed, the collected
 * requestData goes to LinkedAccountVm. The activity watches that view model's loading, failure and
 * error streams and its add responses: a success shows a dialog that finishes the activity, and a
 * failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.fund_transfer.linkedaccount.form

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.linkedaccount.LinkedAccountVm
import org.koin.android.ext.android.inject

class AddLinkedAccountFormActivity : GenericFormActivity() {
    private val linkedAccountVm: LinkedAccountVm by inject()
    override fun txnLimit(formCode: String) {
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The confirmation rows are ignored here; only the requestData gathered by the parent form
        // is sent to add the account.
        linkedAccountVm.addLinkedAccount(requestData)
    }

    override fun setupObservers() {
        linkedAccountVm.loading.observe(this, loadingObs)
        linkedAccountVm.failure.observe(this, failureObs)
        linkedAccountVm.error.observe(this, errorObs)
        // The success dialog comes from a helper that also finishes this activity, so the user
        // returns to the previous screen after closing it.
        linkedAccountVm.addSuccessResponse.observe(this) { model ->
            NotificationUtils.successDialogActivityFinish(this, model.message)
        }
        linkedAccountVm.addFailureResponse.observe(this) { model ->
            NotificationUtils.errorDialog(
                this,
                model.message
            )
        }
    }

    override fun setupViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_add_fav_account)
        // A "data" bundle selects the ALAQS form and prefills it from a serialized map inside the
        // bundle. If that map is null, the form starts with no fields filled in.
        if (intent.hasExtra("data")) {
            formCode = "ALAQS"
            val dataBundle = intent.getBundleExtra("data")
            formFields = kotlin.run {
                val map = dataBundle!!.getSerializable("data") as Map<String, Any>?
                map ?: mapOf()
            }
        } else {
            // Without extras, the ADD_LA form opens with an empty field map.
            formCode = "ADD_LA"
            formFields = HashMap()
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

}
