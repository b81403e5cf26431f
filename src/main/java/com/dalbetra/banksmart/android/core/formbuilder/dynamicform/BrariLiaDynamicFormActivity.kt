/*
 * Screen that loads a dynamic form by a code passed in the intent, shows it through the inherited
 * generic form handling, and submits it through BrariLiaDynamicFormVm. Form data from the view
 * model goes to setFormData, which hands the fields to setFormFields. When the parent reports the
 * request parameters, a terms sheet must be accepted before the inherited confirmation runs. On
 * authentication the code is added to requestData and submitted, and the view model's result
 * streams then drive either a success route or the parent's failure observers.
 */
package com.dalbetra.banksmart.android.core.formbuilder.dynamicform

import android.os.Bundle

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.BrariLiaDynamicForm
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.AccountHolderRequestSuccessFragment
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.dynamicform.BrariLiaDynamicFormVm

import org.koin.android.ext.android.inject

open class BrariLiaDynamicFormActivity : GenericFormActivity() {

    private val brariLiaDynamicFormVm: BrariLiaDynamicFormVm by inject()

    /**
     * Set only in onCreate, and only when the intent has a non-null "code" extra; authenticate,
     * the terms sheet and setFormData all read it.
     */
    lateinit var code: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        if (intent.hasExtra("code")) {
            val codeIntent = intent.getStringExtra("code")
            codeIntent?.let {
                code = it
                confirmButtonText = resources.getString(R.string.label_confirm)
                // The form is fetched only when a code is present, and the result reaches
                // setFormData through the formData observer.
                brariLiaDynamicFormVm.getFormData(it)
            }
        }
    }

    override fun setupViews() {
        setupStepView()
    }

    override fun authenticate() {
        // The code is written into the shared requestData map before that map is passed to
        // submitForm.
        requestData["code"] = code
        brariLiaDynamicFormVm.submitForm(requestData)
    }
    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // Shows the terms for this code first. Confirmation opens only on accept, and reject
        // leaves the form as it is without confirming.
        val bottomSheet = HtmlTermsAndConditionsBottomSheetDialog(
                code,
                object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                    override fun accept() {
                        openConfirmation(listConfirmationData)
                    }

                    override fun reject() {
                    }
                }
        )
        bottomSheet.showNow(
                supportFragmentManager,
                HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    override fun setupObservers() {
        brariLiaDynamicFormVm.loading.observe(this, loadingObs)
        brariLiaDynamicFormVm.formData.observe(this) {
            setFormData(it)
        }
        brariLiaDynamicFormVm.formDataFailure.observe(this) {
            // The error dialog appears only when contentIfNotHandled yields a non-null message.
            it?.contentIfNotHandled?.let { message ->
                NotificationUtils.errorDialogActivityFinish(activity = this, message)
            }
        }
        brariLiaDynamicFormVm.successPayment.observe(this) {
            val accountHolderRequestSuccessFragment =
                    AccountHolderRequestSuccessFragment.getInstance()

            val map = config.fragmentMap.toMutableMap()
            // Registers the success fragment under the same key that route is called with below,
            // so the two strings must stay identical.
            map["ACCOUNT_HOLDER_REQUESST_SUCCESS"] = accountHolderRequestSuccessFragment::class.java
            ApplicationConfiguration.setFragmentMap(map)

            val bundle = Bundle().apply {
                putString("REQUEST_SUCCESS_TITLE", getString(R.string.label_success))
                // The description comes from the success payload's message and may be null.
                putString("REQUEST_SUCCESS_DESCRIPTION", it?.message)
                putString("REQUEST_SUCCESS_ACTION_TWO_TEXT", getString(R.string.cr_label_go_back_to_dashboard))
            }

            Router.getInstance(this, bundle).route("ACCOUNT_HOLDER_REQUESST_SUCCESS")


        }

        brariLiaDynamicFormVm.failurePayment.observe(this, paymentFailureObs)
        brariLiaDynamicFormVm.invalidTxnPinLive.observe(this, invalidTxnPinObs)
        brariLiaDynamicFormVm.successPaymentInvoice.observe(this, paymentSuccessInvoiceListObs)
        brariLiaDynamicFormVm.failurePaymentInvoice.observe(this, paymentFailureInvoiceListObs)
        brariLiaDynamicFormVm.failurePaymentSocketTimeOutError.observe(
                this,
                failurePaymentSocketTimeoutObs
        )
    }

    private fun openConfirmation(listConfirmationData: List<ConfirmationModel>) {
        // Calls the parent implementation. Calling onFormFieldRequestParameterManaged from inside
        // the anonymous listener would reach this override and show the terms sheet again.
        super.onFormFieldRequestParameterManaged(listConfirmationData)
    }

    protected open fun setFormData(dynamicForm: BrariLiaDynamicForm) {
        mBinding.toolbarMain.pageTitle.text = dynamicForm.name
        // formCode is taken from the loaded form, while code keeps the value from the intent.
        formCode = dynamicForm.code
        val formData = HashMap<String, Any>()
        formData["code"] = code
        setFormFields(dynamicForm, formData)
    }
}
