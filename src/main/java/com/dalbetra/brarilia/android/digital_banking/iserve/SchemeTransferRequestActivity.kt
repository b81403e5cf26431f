/*
 * Drives a scheme-transfer request on top of the shared generic form screen. After the form fields
 * are handled, a terms bottom sheet is shown, and accepting it asks IServeRequestVm for the old
 * and new scheme names. Those names open a confirmation screen. authenticate then tags the shared
 * requestData map with the form code and submits it. Three observers on the view model turn its
 * events into navigation: to the confirmation screen, to a routed success fragment, or to an error
 * dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.content.Intent
import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AccountHolderRequestSuccessFragment
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import org.koin.android.ext.android.inject

class SchemeTransferRequestActivity : GenericFormActivity() {

    private val iServeRequestVm: IServeRequestVm by inject()

    /**
     * The same "SCHEME_TRANSFER" code is also used as the terms dialog key and as the "code" entry
     * added in authenticate, so all three have to be changed together.
     */
    override var formCode = "SCHEME_TRANSFER"

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.fe_di_label_scheme_transfer_request)
    }

    override fun setupObservers() {
        iServeRequestVm.loading.observe(this, getLoadingObs())
        // A null event or already-consumed content skips navigation. Otherwise the old and new
        // scheme names are passed as extras to the confirmation screen.
        iServeRequestVm.schemeNameSuccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                Intent(this, SchemeTransferRequestConfirmationActivity::class.java).apply {
                    putExtra("oldSchemeName", it.oldSchemeName)
                    putExtra("newSchemeName", it.newSchemeName)
                }.also {
                    // Started for a result with request code 1, so the outcome comes back through
                    // this activity's result callback.
                    startActivityForResult(it, 1)
                }
            }
        }
        iServeRequestVm.schemeTransferSuccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // Register the success fragment so the router can resolve it by code
                AccountHolderRequestSuccessFragment.getInstance().also {
                    // The configured fragment map is copied into a mutable map, given the new
                    // entry and set back globally. The key has to match, letter for letter, the
                    // code passed to route below, or the router cannot resolve it.
                    config.fragmentMap.toMutableMap().let { map ->
                        map["ACCOUNT_HOLDER_REQUESST_SUCCESS"] = it::class.java
                        ApplicationConfiguration.setFragmentMap(map)
                    }
                }
                val bundle = Bundle()
                bundle.putString(
                    "REQUEST_SUCCESS_TITLE",
                    getString(R.string.fe_di_label_scheme_transfer_request_success)
                )
                // The description string takes two format arguments, old scheme name first and
                // then new scheme name. For example, moving from one scheme to another puts the
                // first name into slot one and the second into slot two.
                bundle.putString(
                    "REQUEST_SUCCESS_DESCRIPTION",
                    getString(
                        R.string.fe_di_label_scheme_transfer_request_success_description,
                        it.oldSchemeName, it.newSchemeName
                    )
                )
                bundle.putString(
                    "REQUEST_SUCCESS_ACTION_TWO_TEXT",
                    getString(R.string.fe_di_label_go_to_dashboard)
                )
                // The bundle built above travels with the route, so the success fragment receives
                // the title, description and dashboard button text.
                Router.getInstance(this, bundle).route("ACCOUNT_HOLDER_REQUESST_SUCCESS")
            }
        }
        iServeRequestVm.requestFailure.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // Failures only show a dialog, so the user stays on this form and can try again.
                NotificationUtils.errorDialog(this, it.message)
            }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun authenticate() {
        // Adds the code to the shared requestData map in place, replacing any earlier "code"
        // value, before the map is submitted.
        requestData.apply {
            put("code", "SCHEME_TRANSFER")
        }
        iServeRequestVm.schemeTransferRequest(requestData)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The flow moves on to fetching scheme names only from accept. A reject leaves the user on
        // the form with nothing requested.
        val termsAndCondition =
            HtmlTermsAndConditionsBottomSheetDialog("SCHEME_TRANSFER", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    iServeRequestVm.schemeNames(requestData)
                }

                override fun reject() {

                }
            })
        // showNow commits the sheet synchronously, tagged with the dialog's class name.
        termsAndCondition.showNow(
            supportFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and starts the form with no preset field values.
        setFormFields(emptyMap())
    }

    /**
     * Any load failure is reported to the user with one fixed eligibility message, whatever the
     * throwable was. The progress dialog is dismissed first so it does not stay over the error.
     */
    override fun formLoadError(throwable: Throwable) {
        Logger.error(throwable)
        customProgressDialog.dismiss()
        NotificationUtils.errorDialogActivityFinish(
            this,
            "You are not allowed to change your account scheme. Please contact the bank."
        )
    }
}
