/*
 * Runs the Digipass setup form on top of GenericFormActivity, with a header view, no configured
 * fields and one setup button. When the base form reports its request parameters, the form sends
 * requestData to DigipassVm.activateDigipass, and the VM's success and failure live data decide
 * what happens next. The IS_FROM_LOGIN extra, read in setupViews into isFromLogin, removes the
 * toolbar navigation icon and blocks back presses. A success from login then shows a dialog that
 * finishes the activity. Every other result opens DigipassActionActivity.
 */
package com.dalbetra.brarilia.android.digital_banking.digipass

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.dalbetra.banksmart.android.core.domain.DigipassActivationDetail
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.databinding.LayoutDigipassHeaderBinding
import com.dalbetra.brarilia.android.digital_banking.vm.DigipassVm
import org.koin.android.ext.android.inject

class DigipassFormActivity : GenericFormActivity() {

    private val digipassVm: DigipassVm by inject()

    /**
     * This is set in setupViews and read by onBackPressed and the success observer, so it is false
     * until the views are set up.
     */
    private var isFromLogin = false

    override fun buildForm(): View {
        addFormFields()
        addButton(getString(R.string.fe_di_ba_setup_now))
        return viewContainer
    }

    /**
     * This is left empty; activation starts in onFormFieldRequestParameterManaged instead.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onBackPressed() {
        // When the form is opened from login, back presses do nothing, matching the removed
        // navigation icon.
        if (!isFromLogin){
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These fields are set after super.onCreate and give the generic form the code "DIGIPASS"
        // with an empty field map, so it shows no input fields.
        enableAutoFocus = false
        formCode = "DIGIPASS"
        formFields = emptyMap()
    }

    override fun setupObservers() {
        digipassVm.activateDigipassSuccess.observe(this) { detail: DigipassActivationDetail ->
            if (isFromLogin) {
                NotificationUtils.successDialogWithCallback(
                    this,
                    detail.message
                ) {
                    // Dismissing the dialog finishes this activity instead of opening the result
                    // screen.
                    finish()
                }
            } else {
                // The extra keys must match the ones DigipassActionActivity casts in setupViews.
                val intent = Intent(this, DigipassActionActivity::class.java).apply {
                    putExtra("title", getString(R.string.fe_di_digipass_setup_successful))
                    putExtra("message", detail.message)
                    putExtra("Success", true)
                }
                startActivity(intent)
            }
        }

        // Failures open the result screen whether or not the form was opened from login.
        digipassVm.activateDigipassFailure.observe(this) {
            val intent = Intent(this, DigipassActionActivity::class.java).apply {
                putExtra("title", getString(R.string.fe_di_digipass_setup_failed))
                putExtra("message", it.message)
                putExtra("Success", false)
            }
            startActivity(intent)
        }
    }

    override fun setupViews() {
        isFromLogin = intent.getBooleanExtra("IS_FROM_LOGIN", false)
        if (isFromLogin) {
            mBinding.toolbarMain.myToolbar.navigationIcon = null
        }

        mBinding.toolbarMain.pageTitle.text = getString(R.string.fe_di_ba_digipass_setup)
        mBinding.beforeFormContainer.addView(
            LayoutDigipassHeaderBinding.inflate(
                LayoutInflater.from(mBinding.parent.context)
            ).root
        )
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // The request sent is the base form's requestData.
        digipassVm.activateDigipass(requestData)
    }
}
