/*
 * Runs the screen for issuing an e-voucher, built on a generic form activity. onCreate registers
 * the view model with the lifecycle, requests initial data, sets the form code and loads the
 * fields. Wiring the deposit-amount watcher needs two things: the form fields must have been
 * added, and the threshold must have come from initial data. The flag isFormFieldAdded and
 * eVoucherSourceAmount track these, and whichever arrives second runs setUpFormFieldViews.
 * Submission may first pass through a terms dialog before the base class handles it, and
 * createVoucher sends the base class's requestData to the view model.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.digital_banking.R
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

open class CreateEVoucherActivity : EVoucherGenericFormActivity() {
    private val eVoucherVm: EVoucherVm by inject()
    /**
     * Threshold text from the EVOUCHER_SOURCE_AMOUNT dynamic config entry. It stays null until
     * initial data arrives, and the watcher reads and parses it on every keystroke.
     */
    var eVoucherSourceAmount: String? = null
    /**
     * Set once the base class reports the fields are added, so the initial data observer knows
     * whether the field views can be looked up yet.
     */
    private var isFormFieldAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registered before executeInitialData and setFormFields so the view model follows this
        // activity's lifecycle.
        lifecycle.addObserver(eVoucherVm)
        initialDataVm.executeInitialData()
        formCode = "CREATE_EVOUCHER"
        setFormFields(getFormFieldData())
    }

    /**
     * Subclasses override this to prefill the form; the default empty map gives no preset values.
     */
    protected open fun getFormFieldData(): Map<String, Any> {
        return mutableMapOf()
    }


    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Nothing to do after authentication on this screen.
    }

    private fun setUpFormFieldViews() {
        // Each key must exist in formFieldViewMap with the cast view type, or the !! and casts
        // throw; the __Label keys hold the captions for the matching inputs.
        val depositAmount =
            (formFieldViewMap["depositAmount"]!!.view as TextInputLayout).editText
        val sourceOfFund = formFieldViewMap["source"]!!.view as TextInputLayout
        val sourceOfFundLabel = formFieldViewMap["source__Label"]!!.view as AppCompatTextView
        val othersSourceOfFund =
            formFieldViewMap["sourceOfFundInput"]!!.view as TextInputLayout
        val othersSourceOfFundLabel =
            formFieldViewMap["sourceOfFundInput__Label"]!!.view as AppCompatTextView

        if (depositAmount != null) {
            depositAmount.addTextChangedListener(
                SetUpFormFieldViewsWatcher(
                    depositAmount,
                    this,
                    sourceOfFund,
                    sourceOfFundLabel,
                    othersSourceOfFund,
                    othersSourceOfFundLabel
                )
            )
        }

        // Hide the source of fund fields after a short delay.
        Handler().postDelayed({
            // The source fields start hidden, so they appear only once the watcher sees an amount
            // at or above the threshold.
            sourceOfFund.visibility = View.GONE
            sourceOfFundLabel.visibility = View.GONE
        }, 1000)

    }


    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        isFormFieldAdded = true
        // Watching is wired only after the threshold has arrived from initial data; if the form is
        // added first, the initial data observer runs setUpFormFieldViews when the threshold arrives.
        if (eVoucherSourceAmount != null && eVoucherSourceAmount?.isNotEmpty() == true) {
            setUpFormFieldViews()
        }
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { backPressed() }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmation: List<ConfirmationModel>) {
        // When enabled, submission waits for the user to accept the policy; reject leaves the form
        // unsubmitted.
        if (applicationConfiguration.isEnabledTermsAndConditionInEVoucher()) {
            val tncDialogFragment =
                HtmlTermsAndConditionsBottomSheetDialog("EVOUCHER_POLICY", object :
                    HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        // Calls the base implementation, not this override, so accepting does not
                        // open the dialog again.
                        super@CreateEVoucherActivity.onFormFieldRequestParameterManaged(listConfirmation)
                    }

                    override fun reject() {}

                })
            tncDialogFragment.showNow(
                this@CreateEVoucherActivity.supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
            )
        } else {
            super.onFormFieldRequestParameterManaged(listConfirmation)
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.label_issue_evoucher)
    }

    override fun setupObservers() {
        eVoucherVm.apply {
            loading.observe(this@CreateEVoucherActivity, loadingObs)
            createVoucherSuccess.observe(this@CreateEVoucherActivity, createEVoucherSuccessObs)
            createVoucherFailure.observe(this@CreateEVoucherActivity, createEVoucherFailureObs)
        }
        initialDataVm.initialData.observe(this, Observer {
            // Read before the overwrite, so setup runs only when the threshold first becomes
            // non-empty; later emissions just update the value the watcher reads.
            val hadSourceAmount = eVoucherSourceAmount?.isNotEmpty() == true
            eVoucherSourceAmount = it.getDynamicConfigData("EVOUCHER_SOURCE_AMOUNT").toString()
            if (isFormFieldAdded && !hadSourceAmount && eVoucherSourceAmount?.isNotEmpty() == true) {
                setUpFormFieldViews()
            }
        })
    }

    override fun createVoucher() {
        eVoucherVm.createVoucher(requestData)
    }
}
