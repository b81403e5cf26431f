/*
 * Collects a cheque deposit form and sends it once the user accepts the cheque deposit terms. When
 * the base form hands over its confirmation rows, the "Self" account, mobile and name values are
 * copied into the generic request keys if the deposit is by self. The terms sheet is then shown,
 * and only on accept does the base confirmation flow continue. authenticate sends requestData to
 * IServeRequestVm, and the observers turn its success or failure event into a dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.os.Bundle
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import org.koin.android.ext.android.inject

class ChequeDepositActivity : GenericFormActivity() {
    private val iServeRequestVm by inject<IServeRequestVm>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registered so the view model receives this activity's lifecycle callbacks.
        lifecycle.addObserver(iServeRequestVm)
        formCode = "CHEQUE_DEPOSIT"
        // Starts with an empty map; fields come from the form definition behind formCode.
        formFields = HashMap<String, String>()
    }

    private fun manageParameterForApiRequest() {
        // The check ignores case, and a missing key becomes the text "null", which never matches,
        // so nothing is copied.
        if (requestData["depositedBy"].toString().equals("SELF", true)) {
            // The non-null assertions throw NullPointerException if the matching "Self" field was
            // never filled.
            requestData["accountNumber"] = requestData["accountNumberSelf"]!!
            requestData["mobileNumber"] = requestData["mobileNumberSelf"]!!
            requestData["accountHolderName"] = requestData["accountHolderNameSelf"]!!
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Runs before the terms sheet, so requestData already holds the final keys when the flow
        // resumes.
        manageParameterForApiRequest()
        HtmlTermsAndConditionsBottomSheetDialog("CHEQUE_DEPOSIT", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener{
            override fun accept() {
                // Resumes the base flow with the rows this call received; rejecting does nothing
                // and leaves the form open.
                afterTermsAndConditionAccepted(listConfirmationData)
            }

            override fun reject() {
            }
        }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Observers
     * */
    override fun setupObservers() {
        iServeRequestVm.loading.observe(this, loadingObs)

        // Only an event not already handled opens the dialog, which then closes the activity.
        iServeRequestVm.chequeDepositRequestSuccess.observe(this) { success ->
            success?.getContentIfNotHandled()?.let { model ->
                NotificationUtils.successDialogActivityFinish(this, model.message)
            }
        }

        iServeRequestVm.requestFailure.observe(this) { failure ->
            failure?.getContentIfNotHandled()?.let { model ->
                NotificationUtils.errorDialog(this, model.message)
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.label_cheque_deposit)

    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.apply {
            // Calls the superclass back handling directly rather than any override in this class.
            myToolbar.setNavigationOnClickListener { super.onBackPressed() }
        }
    }

    private fun afterTermsAndConditionAccepted(listConfirmationData:List<ConfirmationModel>){
        super.onFormFieldRequestParameterManaged(listConfirmationData)
    }

    override fun authenticate() {
        // Sends the whole shared requestData, including the "Self" copies made earlier.
        iServeRequestVm.chequeDepositRequest(requestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }
}
