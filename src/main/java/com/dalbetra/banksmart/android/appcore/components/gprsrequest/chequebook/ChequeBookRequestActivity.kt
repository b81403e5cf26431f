/*
 * Runs the GenericFormActivity flow for the "CR" form but overrides authenticate so it sends
 * requestData straight to GPRSRequestVm.chequeBookRequest. The outcome comes back through the VM's
 * success and failure LiveData, and each is shown as a dialog with the server's message.
 * onAuthenticated and txnLimit do nothing here, so no post-authentication step and no limit
 * handling run for this form.
 */
package com.dalbetra.banksmart.android.appcore.components.gprsrequest.chequebook

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.gprsrequest.GPRSRequestVm
import com.dalbetra.manjushreefinance.R
import org.koin.android.ext.android.inject

/**
 * Cheque book request form with form code "CR" (AppController's CHEQUE_BOOK_REQUEST); it submits
 * from authenticate, so no separate confirmation step comes before the request.
 */
class ChequeBookRequestActivity : GenericFormActivity() {

    private val gprsRequestVm: GPRSRequestVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData-bound expressions in the layout update while
        // the activity is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(gprsRequestVm)
        formCode = "CR"
        // Starts from an empty map, so the fields come only from the "CR" form definition.
        formFields = HashMap()
    }

    override fun authenticate() {
        // requestData holds the form's collected values, built by the base activity before
        // authenticate is called.
        gprsRequestVm.chequeBookRequest(requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_cheque_book_request)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { handleNavigationClick(it) }
    }

    override fun setupObservers() {
        gprsRequestVm.loading.observe(this, loadingObs)
        gprsRequestVm.chequeBookRequestSuccess.observe(this) { onChequeBookSuccess(it) }
        gprsRequestVm.chequeBookRequestFailure.observe(this) { onChequeBookFailure(it) }
    }

    private fun onChequeBookSuccess(model: ApiModel) {
        // Success only shows a dialog; the activity stays open on the form.
        NotificationUtils.successDialog(this, model.message)
    }

    private fun onChequeBookFailure(model: ApiModel) {
        // A failure leaves the entered values in place, so the user can submit again.
        NotificationUtils.errorDialog(this, model.message)
    }

    private fun handleNavigationClick(view: View) {
        super.onBackPressed()
    }

    override fun txnLimit(formCode: String) {
    }
}
