/*
 * Complaint form built on GenericFormActivity, using form code "CMP" and starting with no preset
 * fields. The base class collects the entries and then calls onFormFieldRequestParameterManaged,
 * which sends its requestData through ComplainVm. The view model's LiveData drives the result:
 * loading feeds the shared loading observer, success shows a dialog that finishes the activity,
 * and failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.settings.complain.afterlogin

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.android.ext.android.inject

class ComplainFormActivity : GenericFormActivity() {

    private val complainVm: ComplainVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registered as a lifecycle observer so the view model receives this activity's lifecycle
        // events.
        lifecycle.addObserver(complainVm)
        formCode = "CMP"
        setFormFields(HashMap())
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_complain)
    }

    override fun setupObservers() {
        complainVm.loading.observe(this,loadingObs)
        complainVm.complainSuccessResponse.observe(this, {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        })
        complainVm.complainFailureResponse.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    /**
     * Does nothing here; the request is sent from onFormFieldRequestParameterManaged instead.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Sends the inherited requestData; the confirmation list passed in is not used.
        complainVm.requestComplain(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun txnLimit(formCode: String) {
    }
}
