/*
 * Shows the ECOMMERCE generic form and, once its request data is ready, asks the user to accept
 * the ECOMMERCE_POLICY terms before registering. Accepting sends the inherited requestData to
 * ECommerceVm, whose loading, success and error LiveData drive the spinner and the result dialogs,
 * while rejecting sends nothing.
 */
package com.dalbetra.brarilia.android.digital_banking.ecommerce

import android.os.Bundle

import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R

import org.koin.android.ext.android.inject

open class ECommerceRegistrationActivity : GenericFormActivity() {

    protected val eCommerceVm: ECommerceVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "ECOMMERCE"
        setFormFields(HashMap())
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text =
            getString(R.string.db_ecommerce_registration)
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // showNow commits the dialog transaction immediately instead of scheduling it.
        HtmlTermsAndConditionsBottomSheetDialog(
            "ECOMMERCE_POLICY",
            object: HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    eCommerceVm.registerEcommerce(requestData)
                }

                override fun reject() {

                }

            }
        ).showNow(supportFragmentManager, HtmlTermsAndConditionsBottomSheetDialog::class.java.simpleName)
    }


    override fun setupObservers() {
        eCommerceVm.loading.observe(this, loadingObs)
        eCommerceVm.success.observe(this) {
            // The !! here and in the error observer requires every posted value to be non-null,
            // and a null would throw.
            NotificationUtils.successDialogActivityFinish(this, it!!.message)
        }
        eCommerceVm.error.observe(this) {
            NotificationUtils.errorDialog(this, it!!.message)
        }
    }

    /**
     * Left empty because this flow registers straight from the terms dialog, and subclasses that
     * authenticate first override it.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {
        //Do Nothing
    }

}
