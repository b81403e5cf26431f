/*
 * Runs the e-voucher creation flow and moves the step indicator through four stages: form filling
 * (0), cash or cheque details (1), depositor document upload (2) and completion (3). Once the form
 * parameters are managed, the request data is saved and a cash or cheque details fragment is
 * chosen from depositMode. When the details succeed, the deposit amount is sent to initialDataVm,
 * and its answer leads either to the upload fragment or straight to the subclass's createVoucher.
 * Cancelling the details or the upload returns to the form at step 0. The two protected observers
 * send a creation result to the completion screen or to an error dialog.
 */
package com.dalbetra.brarilia.android.digital_banking.evoucher

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import org.koin.android.ext.android.inject
import com.dalbetra.banksmart.android.core.domain.model.ApiModel
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.BaseStepViewGenericFormActivity
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.save_data.SaveDataVm
import com.dalbetra.brarilia.android.digital_banking.R
import com.dalbetra.brarilia.android.digital_banking.evoucher.cashdetails.CashDetailsFragment
import com.dalbetra.brarilia.android.digital_banking.evoucher.chequedetails.ChequeDetailsFragment
import com.dalbetra.brarilia.android.digital_banking.evoucher.complete.EVoucherCompleteFragment
import com.dalbetra.brarilia.android.digital_banking.evoucher.depositordocument.DepositorDocumentFragment

abstract class EVoucherGenericFormActivity : BaseStepViewGenericFormActivity() {

    /**
     * Both view models are injected lazily through Koin and are shared by every step of the flow.
     */
    protected val saveDataVm: SaveDataVm by inject<SaveDataVm>()
    protected val initialDataVm: InitialDataVm by inject<InitialDataVm>()

    override fun getStepEntries(): List<String> {
        return resources.getStringArray(R.array.create_evoucher_steps).toList()
    }

    /**
     * This override does not call the base implementation, so the base confirmation page is
     * skipped. Saving requestData here lets validateDocumentUploadLimit read depositAmount later.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        mBinding.svConfirmation.visibility = View.VISIBLE
        mBinding.svContainerMain.visibility = View.GONE
        // step 1: confirmation
        mBinding.stepView.go(1, true)

        saveDataVm.saveData(requestData)
        openDepositAmountForm(listConfirmationData)
    }

    protected open fun openDepositAmountForm(listConfirmationData: List<ConfirmationModel>) {
        // depositMode is compared ignoring case, so "cash" and "Cash" both open the cash fragment.
        // A missing key or any other value, such as "CHEQUE", opens the cheque fragment.
        if (requestData.containsKey("depositMode") && requestData["depositMode"].toString()
                .equals("CASH", true)
        ) {
            val fragment = CashDetailsFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .replace(mBinding.flConfirmation.id, fragment)
                .commit()
            // A success value hides the details container and starts the upload check. A false
            // value is ignored, so the fragment stays on screen.
            fragment.cashDetailsSuccess.observe(this@EVoucherGenericFormActivity) {
                if (it) {
                    mBinding.svConfirmation.visibility = View.GONE
                    validateDocumentUploadLimit()
                }
            }
            // On cancel the form container is shown again and the indicator goes back to step 0,
            // which drops the confirmation stage.
            fragment.cashDetailsCanceled.observe(this@EVoucherGenericFormActivity) {
                if (it) {
                    mBinding.svConfirmation.visibility = View.GONE
                    mBinding.svContainerMain.visibility = View.VISIBLE
                    // back to step 0: form filling
                    mBinding.stepView.go(0, true)
                }
            }
        } else {
            val fragment = ChequeDetailsFragment.getInstance()
            supportFragmentManager.beginTransaction()
                .replace(mBinding.flConfirmation.id, fragment)
                .commit()
            fragment.getChequeDetailsSuccess().observe(this@EVoucherGenericFormActivity) {
                if (it) {
                    mBinding.svConfirmation.visibility = View.GONE
                    validateDocumentUploadLimit()
                }
            }
            fragment.getChequeDetailsCanceled().observe(this@EVoucherGenericFormActivity) {
                if (it) {
                    mBinding.svConfirmation.visibility = View.GONE
                    mBinding.svContainerMain.visibility = View.VISIBLE
                    mBinding.stepView.go(0, true)
                }
            }
        }
    }

    protected open fun validateDocumentUploadLimit() {
        // The observers are attached before the request so that the upload decision it produces is
        // received.
        initialDataObs()
        val amount = saveDataVm.getSavedData("depositAmount").toString().toDouble()
        initialDataVm.uploadDocumentInEVoucher(amount)
    }

    private fun initialDataObs() {
        initialDataVm.loading.observe(this, loadingObs)
        initialDataVm.uploadEVoucherDocument.observe(this) { uploadDocument ->
            uploadDocument?.contentIfNotHandled?.let {
                if (it)
                    openUploadDocument()
                else
                    createVoucher()
            }
        }
    }

    protected fun openUploadDocument() {
        mBinding.svAuthenticationSecondary.visibility = View.VISIBLE
        mBinding.svContainerMain.visibility = View.GONE
        // step 2: document upload
        mBinding.stepView.go(2, true)

        // The fragment comes from the instance property rather than a getInstance call.
        val documentUploadFragment = DepositorDocumentFragment.instance
        supportFragmentManager.beginTransaction()
            .replace(mBinding.flAuthenticationSecondary.id, documentUploadFragment)
            .commit()

        // A voucher is created only after an upload reports success.
        documentUploadFragment.documentUploadedSuccess.observe(this) {
            it?.contentIfNotHandled?.let {
                if (it) {
                    createVoucher()
                }
            }
        }

        documentUploadFragment.documentUploadCancel.observe(this) {
            it?.contentIfNotHandled?.let {
                if (it) {
                    mBinding.svAuthenticationSecondary.visibility = View.GONE
                    mBinding.svContainerMain.visibility = View.VISIBLE
                    mBinding.stepView.go(0, true)
                }
            }
        }
    }

    abstract fun createVoucher()

    /**
     * This observer is exposed as a var for subclasses to attach to their creation call, so every
     * success lands on the completion screen.
     */
    protected var createEVoucherSuccessObs: Observer<ApiModel> =
        Observer {
            createVoucherSuccess(it)
        }

    /**
     * Hiding the upload and form containers leaves only the completion frame visible. The fragment
     * receives a fixed title together with the response's message and invoiceId.
     */
    private fun createVoucherSuccess(apiModel: ApiModel) {
        mBinding.flComplete.visibility = View.VISIBLE
        mBinding.svAuthenticationSecondary.visibility = View.GONE
        mBinding.svContainerMain.visibility = View.GONE
        // step 3: completed
        mBinding.stepView.go(3, true)
        val fragment = EVoucherCompleteFragment.getInstance(
            getString(R.string.fe_di_ba_eVoucher_created_successfully),
            apiModel.message,
            apiModel.invoiceId
        )
        supportFragmentManager.beginTransaction()
            .replace(mBinding.flComplete.id, fragment)
            .commit()

        // savePayments ends the activity with a result, while goToPayments routes to the
        // dashboard.
        fragment.savePayments.observe(this) {
            backPressed()
        }

        fragment.goToPayments.observe(this) {
            completeAction()
        }
    }

    protected fun backPressed() {
        val intent = Intent()
        // When depositMode is absent, no extra is added, but the result is still RESULT_OK.
        if (requestData.containsKey("depositMode")) {
            intent.putExtra("depositMode", requestData["depositMode"].toString())
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    protected var createEVoucherFailureObs: Observer<ApiModel> =
        Observer {
            // Creation failures show only the response message and leave the current step
            // unchanged.
            NotificationUtils.errorDialog(this@EVoucherGenericFormActivity, it.message)
        }

    protected fun displayConfirmationPage(listConfirmationData: List<ConfirmationModel>) {
        // This gives subclasses access to the base confirmation behavior that the override above
        // bypasses.
        super.onFormFieldRequestParameterManaged(listConfirmationData)
    }

    override fun completeAction() {
        // upTo moves the user to the dashboard home page returned by dashboardHomePage.
        Router.getInstance(this).upTo(dashboardHomePage())
    }
}
