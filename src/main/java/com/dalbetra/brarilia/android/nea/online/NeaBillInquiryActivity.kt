/*
 * Screen for the NEA bill inquiry, built on GenericFormActivity with the form code "NEA". Once the
 * base form reports that its request parameters are managed, it sends requestData to
 * NeaVm.billInquiry. A successful result opens the activity configured for "NEA_PAYMENT" and
 * passes the bill details under the "data" key. A failure shows an error dialog.
 */
package com.dalbetra.brarilia.android.nea.online

import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.nea.NeaVm
import com.dalbetra.brarilia.android.nea.R
import org.koin.android.ext.android.inject

class NeaBillInquiryActivity : GenericFormActivity() {

    private val neaVm: NeaVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering NeaVm as a lifecycle observer lets it react to this activity's lifecycle
        // events.
        lifecycle.addObserver(neaVm)
        // The form code and an empty field map are set right after super.onCreate, before the form
        // is built from them.
        this.formCode = "NEA"
        this.formFields = HashMap()
    }

    override fun onFormFieldAdded() {
        // The container becomes visible only once a form field has been added.
        mBinding.container.visibility = View.VISIBLE
        mBinding.container.addView(buildForm())
    }

    /**
     * Left empty, so authentication triggers nothing on this screen.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The confirmation list is ignored; only the inherited requestData is sent.
        neaVm.billInquiry(requestData)
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_nea_bill_inquiry)
    }

    override fun setupObservers() {
        with(neaVm) {
            loading.observe(this@NeaBillInquiryActivity, loadingObs)
            neaBillDetailsSuccess.observe(this@NeaBillInquiryActivity) {
                // The payment screen must read the bill details from the "data" key.
                Router(this@NeaBillInquiryActivity, Bundle().apply {
                    putParcelable("data", it)
                }).upTo(ApplicationConfiguration.getActivityFromCode("NEA_PAYMENT"))
            }
            neaBillDetailsFailure.observe(this@NeaBillInquiryActivity) {
                NotificationUtils.errorDialog(this@NeaBillInquiryActivity, it.message)
            }
        }
    }

    /**
     * Left empty, so no transaction limit is applied for this form.
     */
    override fun txnLimit(formCode: String) {
    }
}
