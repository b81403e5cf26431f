/*
 * Base for card operations that skip a visible form. A subclass supplies the title, the request
 * and confirm codes, and the form code. onCreate loads that form with the card id as an initial
 * value. Once a field is added, the form view is hidden and validation runs. After the generic
 * form reports its parameters, the request call runs. A successful request stores the challenge
 * token and opens the OTP screen. The OTP result triggers the confirm call, and confirm success
 * shows a dialog whose dismissal routes home.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_operations

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.helper.DialogCallBack
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.nb_card.components.generic_form.NbCardGenericFormActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardVm
import org.koin.android.ext.android.inject

abstract class NbBaseCardOperationsActivity : NbCardGenericFormActivity() {

    protected val nbCardVm: NbCardVm by inject()

    /**
     * Protected so subclasses can read the token set by the request response.
     */
    protected var challengeToken = ""
    private var cardId = ""

    protected abstract val pageTitle : String
    protected abstract val requestType: String
    /**
     * Code used for the confirm call made after the OTP step.
     */
    protected abstract val confirmRequestType : String
    /** The form (NbCardFormData) the operation submits: the operation's menu code. */
    protected abstract val operationFormCode: String

    /**
     * Hiding the scroll container keeps the fields out of view while validation runs. Subclasses
     * can override this to keep the form visible.
     */
    protected open fun hideFormViewAndTriggerSubmit(){
        mBinding.svContainerMain.visibility = View.GONE
        super.validateFields()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            18 -> if (resultCode == Activity.RESULT_OK) {
                data?.apply {
                    if (hasExtra("otpCode")) {
                        val requestData = requestData
                        requestData["otpCode"] = getStringExtra("otpCode").toString()
                        requestData["challengeToken"] = challengeToken
                        nbCardVm.cardConfirm(confirmRequestType, requestData)
                    }
                }
            }else{
                // Any non-OK result from the OTP screen ends up here. By default this closes the
                // operation.
                onCancelOTP()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, cardId stays empty but the form is still loaded below.
        if (intent.hasExtra("data")){
            val bundle = intent.getBundleExtra("data")!!
            bundle.let { data ->
                cardId = data.getString("cardId") ?: ""
            }
        }

        // The card id goes in as an initial field value rather than being added at submit time.
        val thisRequestData = HashMap<String, Any>()
        thisRequestData["cardId"] = cardId

        formCode = operationFormCode
        setFormFields(thisRequestData)
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // No Implementation
    }

    protected open fun onCancelOTP(){
        finish()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // The base handling runs first, so the field is in place before the view is hidden and
        // validation starts.
        hideFormViewAndTriggerSubmit()
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // requestData is sent as the generic form built it. No fields are added here.
        nbCardVm.cardRequest(requestType, requestData)
    }

    override fun setupObservers() {
        nbCardVm.loading.observe(this, loadingObs)

        nbCardVm.cardRequestApiSuccess.observe(this) { cardRequestData ->
            challengeToken = cardRequestData.challengeToken
            startActivityForResult(
                Intent(
                    this, NbCardOtpActivity::class.java
                ), 18
            )
        }

        // Errors from either call use the finishing variant of the error dialog.
        nbCardVm.failure.observe(this) { response ->
            NotificationUtils.errorDialogActivityFinish(this, response!!.message)
        }

        nbCardVm.cardConfirmApiSuccess.observe(this) { response ->
            routeAfterSuccessDialog(response.message)
        }

    }

    fun routeAfterSuccessDialog(message: String) {
        // Only the dismiss button routes on; the ok and neutral handlers do nothing.
        NotificationUtils.successDialogWithCallback(
            this,
            message,
            object : DialogCallBack {
                override fun okButtonClick() {}
                override fun dismissButtonClick() {
                    routeToCardServices()
                }

                override fun neutralButtonClick() {}
            }
        )
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = pageTitle
    }


    protected open fun routeToCardServices(){
        // NB card users go to the activity configured for "NB_CARD_HOME", and everyone else goes
        // to the dashboard home. Both paths clear the task.
        if (LoginSession.isNbCardUser) {
            Router.getInstance(this).upToClearTask(
                ApplicationConfiguration.getActivityFromCode(
                    "NB_CARD_HOME"
                )
            )
        } else {
            Router.getInstance(this).upToClearTask(dashboardHomePage())
        }
    }

}
