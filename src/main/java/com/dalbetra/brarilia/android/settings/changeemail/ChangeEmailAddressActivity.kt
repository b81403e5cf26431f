/*
 * Runs the change-email form. Once the form fields are validated, it compares the optional
 * emailAddress field with the email and reTypeEmail fields, then shows a login dialog for the
 * password. The password is added to a copy of requestData, and the result either goes straight to
 * userDataVm.changeEmailAddress or, when initial data enables change-email OTP, first books a
 * change-email payment and routes through the generic OTP activity. finalParams is the state
 * shared by these steps and collects password, bookingId and otpCode before submission. An
 * invalid-OTP result reopens the OTP screen with the returned message.
 */
package com.dalbetra.brarilia.android.settings.changeemail

import android.content.Intent
import android.os.Bundle
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.loginauthentication.LoginAuthenticationDialogFragment
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPCallBackData
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPDetails
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.brarilia.android.settings.R
import org.koin.android.ext.android.inject

class ChangeEmailAddressActivity : GenericFormActivity() {

    private val userDataVm by inject<UserDataVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Parameters sent for booking and for the final change request; they are rebuilt on each
     * password entry and then extended by the booking and OTP results.
     */
    private var finalParams: MutableMap<String, @JvmSuppressWildcards Any> = mutableMapOf()
    private var initialData: InitialData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        formCode = "CHANGE_EMAIL_ADDRESS"
        formFields = HashMap()
        // initialData stays null until this request's observer fires, and while it is null
        // onPasswordEntered submits without OTP.
        initialDataVm.executeInitialData()
    }

    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupViews() {
        mBinding.toolbarMain.pageTitle.text = getString(R.string.title_change_email_address)
    }

    override fun setupObservers() {
        userDataVm.loading.observe(this, loadingObs)

        userDataVm.changeEmailSuccess.observe(this, {
            NotificationUtils.successDialogActivityFinish(this, it.message)
        })

        userDataVm.changeEmailFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })

        // Reopens the OTP screen with the same finalParams, so the stored bookingId is kept and
        // the next OTP result overwrites otpCode.
        userDataVm.changeEmailInvalidOTP.observe(this, {
            onLoadOTPPage(it.message)
        })

        initialDataVm.initialData.observe(this){
            initialData = it
        }

        bookPaymentVm.loading.observe(this, loadingObs)

        bookPaymentVm.bookPaymentSuccess.observe(this, {
            // Stored before launching the OTP page so that ResendOTPDetails carries the booking
            // id.
            finalParams["bookingId"] = it.bookingId
            onLoadOTPPage()
        })

        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    override fun onFormFieldsValidated() {
        // Yields null when the form has no emailAddress field, which skips the first check below;
        // the email and reTypeEmail casts throw if those fields are missing.
        val newEmailAddress =
            formFieldViewMap["emailAddress"]
                ?.let {
                    (it.view as NoChangingBackgroundTextInputLayout).editText!!.text.toString()
                }
        val email = ((formFieldViewMap["email"] as FormFieldView).view as NoChangingBackgroundTextInputLayout).run {
            this.editText!!.text.toString()
        }
        val reTypeEmail = ((formFieldViewMap["reTypeEmail"] as FormFieldView).view as NoChangingBackgroundTextInputLayout).run {
            this.editText!!.text.toString()
        }
        if (newEmailAddress != null && newEmailAddress == email) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.info_new_email_address_must_not_same_as_current_email)
            )
            (formFieldViewMap["email"] as FormFieldView).view.requestFocus()
            return
        }
        if (email != reTypeEmail) {
            NotificationUtils.showErrorInfo(
                this,
                getString(R.string.info_new_email_address_must_be_same_as_confirm_email)
            )
            (formFieldViewMap["email"] as FormFieldView).view.requestFocus()
            return
        }

        // Reached only when both checks pass.
        super.makeRequestParameters()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        // Forms that contain a setupEmailAddress field get a different title.
        if (formFieldViewMap.contains("setupEmailAddress")) {
            mBinding.toolbarMain.pageTitle.text = getString(R.string.cr_title_setup_email_address)
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        val loginAuthenticationDialogFragment = LoginAuthenticationDialogFragment.getInstance()
        loginAuthenticationDialogFragment.show(
            supportFragmentManager,
            LoginAuthenticationDialogFragment::class.java.name
        )

        // contentIfNotHandled lets each password event through only once, so a repeated emission
        // does not resubmit.
        loginAuthenticationDialogFragment.loginPassword.observe(this, {
            it?.contentIfNotHandled?.let { password ->
                finalParams =
                    mutableMapOf<String, @JvmSuppressWildcards Any>().apply { putAll(requestData) }
                finalParams["password"] = password
                onPasswordEntered()
            }
        })

    }

    private fun onPasswordEntered() {
        initialData?.run {
            // The OTP path returns early; without the flag, or with no initial data, the change is
            // submitted directly.
            if (this.isEnableEmailChangeOtp()) {
                bookPaymentVm.bookPayment(BookPaymentMode.BOOK_CHANGE_EMAIL.value, finalParams)
                return
            }
        }
        proceedChangeEmailAddress()
    }

    /**
     * Left empty because the password dialog above supplies authentication for this form.
     */
    override fun onAuthenticated(requestData: Map<String, Any>) {}

    /**
     * The message is empty on the first launch after booking and holds the server's text after an
     * invalid OTP.
     */
    private fun onLoadOTPPage(message: String = "") {
        ResendOTPDetails(
            mBinding.toolbarMain.pageTitle.text.toString(),
            message,
            BookPaymentMode.BOOK_CHANGE_EMAIL,
            finalParams
        ).let {
            startActivityForResult(
                Intent(
                    this,
                    ApplicationConfiguration.getActivityFromCode("GENERIC_OTP_PAGE")
                ).apply {
                    putExtra("data", it)
                }, REQUEST_CODE_OTP
            )
        }
    }

    private fun onOTPEntered() {
        proceedChangeEmailAddress()
    }

    private fun proceedChangeEmailAddress() {
        userDataVm.changeEmailAddress(finalParams)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is not checked, so a result carrying a "data" extra submits the change;
        // a result without that extra does nothing.
        if (requestCode == REQUEST_CODE_OTP) {
            if (data != null && data.hasExtra("data")) {
                val resendOTPCallBackData = data.getParcelableExtra<ResendOTPCallBackData>("data")!!

                // An empty bookingId keeps the one stored from the booking success.
                if (resendOTPCallBackData.bookingId.isNotEmpty()) {
                    finalParams["bookingId"] = resendOTPCallBackData.bookingId
                }

                finalParams["otpCode"] = resendOTPCallBackData.otpCode

                onOTPEntered()

            }
            return
        }
    }

    companion object {
        /**
         * Matches the OTP activity's result to this screen in onActivityResult.
         */
        private const val REQUEST_CODE_OTP = 19
    }
}
