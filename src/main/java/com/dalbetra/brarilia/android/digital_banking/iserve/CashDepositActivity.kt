/*
 * Runs the cash deposit request form on top of the generic e-voucher form screen, which builds the
 * field views and calls back into the overrides here. When the fields are added, the conditional
 * depositor fields are looked up and hidden, and radio choices then switch them or the account
 * label. On submission, the typed account and phone values are captured and the terms sheet is
 * shown; accepting it resumes the base flow. That flow leads through the cash details fragment,
 * the confirmation page and authentication to createVoucher. createVoucher renames keys in
 * requestData and sends the request, and the view model's success or failure events route to a
 * result screen or show an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.iserve

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.get
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.interactor.iserve.IServeRequestVm
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.formbuilder.FormField
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AccountHolderRequestSuccessFragment
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.evoucher.EVoucherGenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.evoucher.cashdetails.CashDetailsFragment
import com.google.android.material.textfield.TextInputLayout
import org.koin.android.ext.android.inject

class CashDepositActivity : EVoucherGenericFormActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the injected view model as a lifecycle observer lets it follow this
        // activity's lifecycle; the observers in setupObservers are bound separately.
        lifecycle.addObserver(iServeRequestVm)
        formCode = "CASH_DEPOSIT"
        formFields = HashMap()
    }

    /**
     * Snapshots taken from the form in onFormFieldRequestParameterManaged and consumed by
     * createVoucher; an empty or null value means the matching requestData key is left as it is.
     */
    private var depositAccoutNumber: String? = ""
    private var depositAccoutHolderName: String? = ""
    private var depositAccoutHolderMobileNumber: String? = ""
    private var depositorMobileNumber: String? = ""

    private lateinit var condAccNumber: FormFieldView
    private lateinit var condAccNumberLabel: FormFieldView

    private lateinit var condAccName: FormFieldView
    private lateinit var condAccNameLabel: FormFieldView

    private lateinit var condAccPhone: FormFieldView
    private lateinit var condAccPhoneLabel: FormFieldView

    private lateinit var depositedBy: FormFieldView
    private lateinit var depositedByLabel: FormFieldView

    private lateinit var mobileNumber: FormFieldView
    private lateinit var mobileNumberLabel: FormFieldView

    private lateinit var accountLabel: FormFieldView
    private lateinit var depositByRadio: FormFieldView

    private val iServeRequestVm by inject<IServeRequestVm>()

    /**
     * The base form calls this once its field views exist, so the lateinit views below can be
     * resolved only from here onward.
     */
    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        setUpFormFieldViews()
    }

    /**
     * Each key must be present in formFieldViewMap: a missing one yields null, and the non-null
     * cast then throws.
     */
    private fun setUpFormFieldViews() {
        condAccNumber = formFieldViewMap["condAccountNumber"] as FormFieldView
        condAccNumberLabel = formFieldViewMap["condAccountNumber__Label"] as FormFieldView

        condAccName = formFieldViewMap["condAccountName"] as FormFieldView
        condAccNameLabel = formFieldViewMap["condAccountName__Label"] as FormFieldView

        condAccPhone = formFieldViewMap["condPhone"] as FormFieldView
        condAccPhoneLabel = formFieldViewMap["condPhone__Label"] as FormFieldView

        depositedBy = formFieldViewMap["depositorByName"] as FormFieldView
        depositedByLabel = formFieldViewMap["depositorByName__Label"] as FormFieldView

        mobileNumber = formFieldViewMap["depositorMobileNumber"] as FormFieldView
        mobileNumberLabel = formFieldViewMap["depositorMobileNumber__Label"] as FormFieldView

        accountLabel = formFieldViewMap["accountNumber__Label"] as FormFieldView
        depositByRadio = formFieldViewMap["hasAccountInBank"] as FormFieldView

        ((depositByRadio.view as RadioGroup)[1] as RadioButton).isChecked = true
        depositByRadio.formField.ignoreField = true

        hideAllFields()

    }

    /**
     * Before sending the request, the screen goes back to the main container at step 0, so a
     * result or error appears over the form rather than the confirmation page.
     */
    protected override fun authenticate() {
        mBinding.svConfirmation.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.VISIBLE
        mBinding.stepView.go(0, true)
        createVoucher()
    }

    /**
     * Reads the four optional inputs only when their views exist; editText!! throws if a matching
     * layout has no edit text.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        if (formFieldViewMap["depositAccountNumber"] != null)
            depositAccoutNumber =
                (formFieldViewMap["depositAccountNumber"]?.view as TextInputLayout).editText!!.text.toString()
        if (formFieldViewMap["depositAccountHolderName"] != null)
            depositAccoutHolderName =
                (formFieldViewMap["depositAccountHolderName"]?.view as TextInputLayout).editText!!.text.toString()
        if (formFieldViewMap["depositAccountHolderMobileNumber"] != null)
            depositAccoutHolderMobileNumber =
                (formFieldViewMap["depositAccountHolderMobileNumber"]?.view as TextInputLayout).editText!!.text.toString()
        if (formFieldViewMap["depositorMobileNumber"] != null)
            depositorMobileNumber =
                (formFieldViewMap["depositorMobileNumber"]?.view as TextInputLayout).editText!!.text.toString()
        // Continuing depends on the terms sheet: reject() does nothing, so the base handling runs
        // only from accept().
        HtmlTermsAndConditionsBottomSheetDialog(
            "CASH_DEPOSIT",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun reject() {
                }

                override fun accept() {
                    afterTermsAndConditionAccepted(listConfirmationData)
                }

            }).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.name)
    }

    /**
     * Calls the base implementation, which this class overrides above, so the base flow runs only
     * after the terms are accepted.
     */
    private fun afterTermsAndConditionAccepted(list: List<ConfirmationModel>) {
        super.onFormFieldRequestParameterManaged(list)
    }

    private var confirmationModels: MutableList<ConfirmationModel> = mutableListOf()

    /**
     * The confirmation list is copied here so that validateDocumentUploadLimit can show it after
     * the cash details step; the amount must already be in requestData, or the !! throws.
     */
    override fun openDepositAmountForm(listConfirmationData: List<ConfirmationModel>) {
        confirmationModels = arrayListOf()
        confirmationModels.clear()
        confirmationModels.addAll(listConfirmationData)
        saveDataVm.appendData(mapOf("depositAmount" to requestData["amount"]!!))
        val cashDetailsFragment = CashDetailsFragment.getInstance()
        supportFragmentManager.beginTransaction()
            .replace(mBinding.flConfirmation.id, cashDetailsFragment).commit()
        // A true success value hides the confirmation pane and moves on to the confirmation page
        // through validateDocumentUploadLimit.
        cashDetailsFragment.cashDetailsSuccess.observe(this) {
            if (it) {
                mBinding.svConfirmation.visibility = View.GONE
                validateDocumentUploadLimit()
            }
        }

        // Cancelling returns to the main form at step 0 and leaves confirmationModels as set
        // above.
        cashDetailsFragment.cashDetailsCanceled.observe(this) {
            if (it) {
                mBinding.svConfirmation.visibility = View.GONE
                mBinding.svContainerMain.visibility = View.VISIBLE
                mBinding.stepView.go(0, true)
            }
        }
    }

    /**
     * Displays the list saved in openDepositAmountForm, not a fresh one, so that method must run
     * first.
     */
    override fun validateDocumentUploadLimit() {
        mBinding.svConfirmation.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.VISIBLE
        mBinding.stepView.go(0, true)
        displayConfirmationPage(confirmationModels)
    }

    override fun radioButtonChangedListener(
        button: RadioButton,
        value: String,
        checked: Boolean,
        field: FormField,
        tag: String
    ) {
        // With "Self" checked, the conditional depositor fields are hidden again. Any other
        // checked value selects index 1 and then index 0 of the hasAccountInBank group, and in a
        // RadioGroup the last check wins, so index 0 ends up selected.
        if (tag == "isAccountHolderPresent") {
            if (value == "Self") {
                if (checked) {
                    hideAllFields()
                }
            } else {
                if (checked) {
                    ((depositByRadio.view as RadioGroup)[1] as RadioButton).isChecked = true
                    ((depositByRadio.view as RadioGroup)[0] as RadioButton).isChecked = true
                }
            }
        }

        if (tag == "depositTo") {
            if (value == "Self") {
                if (checked) {
                    // The label is shown after a 50 ms delay on the main thread, so it appears
                    // after this callback has returned.
                    Handler(Looper.getMainLooper()).postDelayed({ accountLabel.view.visibility = View.VISIBLE }, 50)
                }
            }
        }
    }

    /**
     * Hides five conditional fields with their labels and sets ignoreField on each. The work is
     * posted 50 ms later on the main looper, so setUpFormFieldViews must have assigned every
     * lateinit view before it runs.
     */
    private fun hideAllFields() {
        Handler(Looper.getMainLooper()).postDelayed({
            condAccNumber.view.visibility = View.GONE
            condAccNumberLabel.view.visibility = View.GONE
            condAccNumber.formField.ignoreField = true

            condAccName.view.visibility = View.GONE
            condAccNameLabel.view.visibility = View.GONE
            condAccName.formField.ignoreField = true

            condAccPhone.view.visibility = View.GONE
            condAccPhoneLabel.view.visibility = View.GONE
            condAccPhone.formField.ignoreField = true

            depositedBy.view.visibility = View.GONE
            depositedByLabel.view.visibility = View.GONE
            depositedBy.formField.ignoreField = true

            mobileNumber.view.visibility = View.GONE
            mobileNumberLabel.view.visibility = View.GONE
            mobileNumber.formField.ignoreField = true

        }, 50)
    }


    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener {
            backPressed()
        }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_di_label_cash_deposit)
    }

    /**
     * Moves each captured value that is not empty to the key the request builder reads and drops
     * the form key. For example, depositAccoutNumber "1234" sets requestData["accountNumber"] =
     * "1234" and removes "depositAccountNumber"; the depositor's mobile number goes to
     * "condPhone".
     */
    override fun createVoucher() {
        val prevDepositAccountMobileNumber = depositAccoutNumber
        if (!prevDepositAccountMobileNumber.isNullOrEmpty() && prevDepositAccountMobileNumber.isNotEmpty()) {
            requestData["accountNumber"] = prevDepositAccountMobileNumber
            requestData.remove("depositAccountNumber")
        }
        val prevDepositAccountHolderName = depositAccoutHolderName
        if (!prevDepositAccountHolderName.isNullOrEmpty() && prevDepositAccountHolderName.isNotEmpty()) {
            requestData["accountHolderName"] = prevDepositAccountHolderName
            requestData.remove("depositAccountHolderName")
        }
        val depositAccountHolderMobileNumber = depositAccoutHolderMobileNumber
        if (!depositAccountHolderMobileNumber.isNullOrEmpty() && depositAccountHolderMobileNumber.isNotEmpty()) {
            requestData["mobileNumber"] = depositAccountHolderMobileNumber
            requestData.remove("depositAccountHolderMobileNumber")
        }
        val prevDepositorMobileNumber = depositorMobileNumber
        if (!prevDepositorMobileNumber.isNullOrEmpty() && prevDepositorMobileNumber.isNotEmpty()) {
            requestData["condPhone"] = prevDepositorMobileNumber
            requestData.remove("depositorMobileNumber")
        }

        // The parameters are built from requestData only after the key renames above, so the
        // builder sees the new keys.
        val param =
            CashDepositRequestParameterBuilder(requestData).finalParameters()


        iServeRequestVm.cashDeposit(
            finalParameters = param
        )
    }

    protected override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun setupObservers() {
        iServeRequestVm.loading.observe(this, loadingObs)

        // Acts only when getContentIfNotHandled returns content. It registers the success fragment
        // class in a copy of config.fragmentMap under the route key, stores that copy globally,
        // and then routes with the title, the server message and the button text in a bundle.
        iServeRequestVm.cashDepositSuccess.observe(this) { apiModelEvent ->
            apiModelEvent?.getContentIfNotHandled()?.let {
                val fragment = AccountHolderRequestSuccessFragment.instance
                val map = config.fragmentMap.toMutableMap()
                // The route key used in router.route below must match this map key exactly.
                map["ACCOUNT_HOLDER_REQUESST_SUCCESS"] = fragment.javaClass
                ApplicationConfiguration.fragmentMap = map

                val bundle = Bundle().apply {
                    putString(
                        "REQUEST_SUCCESS_TITLE",
                        getString(R.string.fe_di_label_cash_deposit_request_sent)
                    )
                    putString(
                        "REQUEST_SUCCESS_DESCRIPTION",
                        it.message
                    )
                    putString(
                        "REQUEST_SUCCESS_ACTION_TWO_TEXT",
                        getString(R.string.fe_di_label_go_to_dashboard)
                    )
                }
                val router = Router.getInstance(this, bundle)
                router.route("ACCOUNT_HOLDER_REQUESST_SUCCESS")
            }
        }

        // Failures that getContentIfNotHandled passes on are shown as an error dialog with the
        // message from the event content.
        iServeRequestVm.requestFailure.observe(this) {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(this, it.message)
            }
        }


    }
}
