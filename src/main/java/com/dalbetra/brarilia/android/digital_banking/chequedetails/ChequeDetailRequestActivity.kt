/*
 * Shows a generic form for a cheque detail inquiry and sends what the user submits to the view
 * model. In onCreate, the form code "CHQ_DETAIL" is assigned and setFormFields is called with an
 * empty map. When fields are added, the built form is placed into the container. When the base
 * class reports that request parameters are handled, requestData goes to chequeDetails. Success
 * takes the user up to the activity that is configured under "CHEQUE_DETAILS_ACTIVITY", and
 * failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.chequedetails

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.chequedetails.ChequeDetailsVm
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class ChequeDetailRequestActivity : GenericFormActivity() {

    private val chequeDetailsVm: ChequeDetailsVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(chequeDetailsVm)

        // The form code is set before setFormFields is called, with an empty initial map.
        formCode = "CHQ_DETAIL"
        setFormFields(hashMapOf())
    }

    override fun onFormFieldAdded() {
        // The container becomes visible only once there are fields to show.
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    override fun setupObservers() {
        chequeDetailsVm.loading.observe(this@ChequeDetailRequestActivity, loadingObs)
        chequeDetailsVm.error.observe(this@ChequeDetailRequestActivity, errorObs)
        chequeDetailsVm.chequeDetailRequestSuccess.observe(this@ChequeDetailRequestActivity) {
            // upTo goes to the activity looked up by code in the application configuration instead
            // of starting a new screen.
            Router.getInstance(this).upTo(
                ApplicationConfiguration.getActivityFromCode("CHEQUE_DETAILS_ACTIVITY")
            )
        }
        chequeDetailsVm.chequeDetailRequestFailure.observe(this@ChequeDetailRequestActivity) {
            NotificationUtils.errorDialog(this@ChequeDetailRequestActivity, it.message)
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The confirmation list is not used here. The request is sent with the base class's
        // requestData.
        chequeDetailsVm.chequeDetails(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_cheque_inquiry)
    }
}
