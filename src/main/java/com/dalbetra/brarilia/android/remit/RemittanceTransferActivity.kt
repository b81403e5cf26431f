/*
 * Remittance transfer screen built on the generic form framework. onCreate sets the form code to
 * "REMITTANCE" and starts with an empty field map. It also registers the view model as a lifecycle
 * observer. Once the form's authentication step passes, the collected data is sent to
 * RemittanceTransferVm. Its success stream shows a dialog that also finishes the activity, and its
 * failure stream shows an error dialog.
 */
package com.dalbetra.brarilia.android.remit

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.inject

class RemittanceTransferActivity : GenericFormActivity() {

    private val remittanceTransferVm: RemittanceTransferVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets data-binding expressions in the layout observe LiveData using this activity's
        // lifecycle.
        mBinding.lifecycleOwner = this
        // addObserver accepts only a LifecycleObserver, so the view model must implement that
        // interface to receive this screen's lifecycle events.
        lifecycle.addObserver(remittanceTransferVm)
        formCode = "REMITTANCE"
        formFields = HashMap()
    }

    /**
     * The container is shown only once form fields exist, and the view that buildForm returns is
     * added to it.
     */
    override fun onFormFieldAdded() {
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    override fun setupObservers() {
        remittanceTransferVm.loading.observe(this, loadingObs)
        remittanceTransferVm.remittanceTransferSuccess.observe(this, {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        })
        remittanceTransferVm.remittanceTransferFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.title_remittance_transfer)
    }

    /**
     * Called with the filled-in form data only after authentication, so no transfer request is
     * sent before that step.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        remittanceTransferVm.remittanceTransfer(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }
}
