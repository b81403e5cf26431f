/*
 * First step of the IME remit flow: shows the generic form for "IME_REMIT" and asks imeRemitVm to
 * verify the PIN once the form has gathered its parameters. On success, the returned object is put
 * under "data" in a bundle, and the router opens the activity configured for
 * "IME_REMIT_VERIFICATION". On failure, an error dialog shows the message. onAuthenticated is
 * empty, so this screen does no payment itself.
 */
package com.dalbetra.brarilia.android.remit.imeremit

import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.remit.R
import org.koin.android.ext.android.inject

class ImeRemitMtcnActivity : GenericFormActivity() {

    private val imeRemitVm: ImeRemitVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "IME_REMIT"
        setFormFields(HashMap())
    }

    override fun setupObservers() {
        imeRemitVm.loading.observe(this, getLoadingObs())
        imeRemitVm.imeRemitPinVerificationSuccess.observe(this, {
            val bundle = Bundle()
            bundle.putParcelable("data", it)
            Router.getInstance(this, bundle)
                .upTo(
                    ApplicationConfiguration.getActivityFromCode("IME_REMIT_VERIFICATION")
                )
        })
        imeRemitVm.imeRemitPinVerificationFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Sends the inherited requestData filled by the form; the confirmation list passed in is
        // not used here.
        imeRemitVm.imeRemitPinVerification(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            super.onBackPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.setText(R.string.title_ime_remit)
    }
}
