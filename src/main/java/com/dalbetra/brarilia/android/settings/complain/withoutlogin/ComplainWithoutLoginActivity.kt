/*
 * Shows a form for sending a complaint without signing in, built on GenericFormActivity with the
 * form code "CMPWL" and no prefilled fields. When the base form hands over its confirmed data, the
 * activity sends requestData through ComplainVm. A success response shows an info notice and
 * closes the screen, while a failure shows an error and leaves the form open for another try. The
 * view model's loading state drives the inherited loading observer.
 */
package com.dalbetra.brarilia.android.settings.complain.withoutlogin

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.complain.ComplainVm
import org.koin.android.ext.android.inject

class ComplainWithoutLoginActivity : GenericFormActivity() {

    private val complainVm: ComplainVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        lifecycle.addObserver(complainVm)
        formCode = "CMPWL"
        setFormFields(hashMapOf())
    }

    override fun setupObservers() {
        complainVm.run {
            loading.observe(this@ComplainWithoutLoginActivity, getLoadingObs())
            complainSuccessResponse.observe(this@ComplainWithoutLoginActivity) { model ->
                NotificationUtils.showInfo(this@ComplainWithoutLoginActivity, model.message)
                // Closing here returns the user to the previous screen only after the server
                // accepts the complaint.
                finish()
            }
            complainFailureResponse.observe(this@ComplainWithoutLoginActivity) { model ->
                this@ComplainWithoutLoginActivity.run {
                    NotificationUtils.showErrorInfo(this, model.message)
                }
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun txnLimit(formCode: String) {}

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Sends requestData, the field map gathered by the base form, and not the confirmation
        // list passed in.
        complainVm.requestComplainWithoutLogin(requestData)
    }

    override fun onBackPressed() {
        // Hides the keyboard before leaving so it does not stay open over the previous screen.
        hideKeyboard()
        super.onBackPressed()
    }

    override fun setupEventListeners() {
        with(mBinding) {
            toolbarMain.myToolbar.setNavigationOnClickListener {
                // Goes through the overridden onBackPressed so the keyboard is hidden here too.
                onBackPressed()
            }
        }
    }

    override fun setupViews() {
        with(mBinding) {
            toolbarMain.pageTitle.setText(R.string.title_complain)
        }
    }
}
