/*
 * Runs a password-change form whose subclasses supply the fields, the policy loading, the change
 * call and the booking mode. On submit, the entered parameters are copied into finalParams. They
 * then go straight to changePassword, or, if the loaded initial data enables OTP for password
 * changes, they are first booked through BookPaymentVm. A successful booking stores its bookingId
 * and opens the OTP screen, whose result adds the OTP code before changePassword runs. Invalid-OTP
 * responses reopen the OTP screen with the server message, while success responses reset
 * biometrics and leave through a stack-clearing dialog.
 */
package com.dalbetra.brarilia.android.settings.changepassword

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.databinding.PasswordHeadingBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPCallBackData
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPDetails
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.vm.changepassword.ChangePasswordVm
import org.koin.android.ext.android.inject

abstract class ChangePasswordActivity : GenericFormActivity() {

    /**
     * Stays null until InitialDataVm emits; while it is null, a submit skips the OTP step and
     * calls changePassword directly.
     */
    private var initialData: InitialData? = null
    protected val changePasswordVm by inject<ChangePasswordVm>()
    private val biometricSetupVm by inject<BiometricSetupVm>()
    protected val passwordPolicyVm by inject<PasswordPolicyVm>()

    private val clearDataVm by inject<ClearDataVm>()
    private val sharedPreferences by inject<SharedPreferences>()
    private val initialDataVm by inject<InitialDataVm>()

    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Request parameters for the current submission, shared by the booking call, the OTP screen
     * and changePassword; bookingId and otpCode are added to it as the OTP flow progresses.
     */
    protected var finalParams = mutableMapOf<String, Any>()

    protected abstract fun loadFormFields()
    abstract fun changePassword()
    protected abstract fun loadPasswordPolicy()
    abstract fun bookPaymentMode(): BookPaymentMode

    override fun onAuthenticated(requestData: Map<String, Any>) {
        // Do nothing
    }

    /**
     * The confirmation list is not used; the parameters come from the inherited requestData.
     */
    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        hideKeyboard()
        // A fresh map for each submission, so a bookingId or otpCode from an earlier attempt is
        // not carried over.
        finalParams = mutableMapOf()
        finalParams.putAll(
            requestData
        )
        onFormValidated()
    }

    private fun onFormValidated() {
        initialData?.let {
            // With OTP enabled, the booking result drives the flow: success sets bookingId and
            // opens the OTP page, and failure shows an error dialog.
            if (it.isEnablePasswordChangeOtp()) {
                bookPaymentVm.bookPayment(
                    bookPaymentMode().value,
                    finalParams
                )
            } else {
                changePassword()
            }
        } ?: changePassword()
    }

    /**
     * Passes the current toolbar title, msg, the booking mode and finalParams to the OTP screen;
     * msg is empty on first entry and holds the server's message after an invalid OTP.
     */
    private fun onLoadOTPPage(msg: String = "") {
        val toolbarTitle = mBinding.toolbarMain.pageTitle.text.toString()
        val data = ResendOTPDetails(
            toolbarTitle, msg,
            bookPaymentMode(), finalParams
        )

        val intent = Intent(this, ApplicationConfiguration.getActivityFromCode("GENERIC_OTP_PAGE"))
        intent.putExtra("data", data)
        // Request code 19 is the one matched in onActivityResult.
        startActivityForResult(intent, 19)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results lacking the data extra are ignored, and no change request is sent.
        if (requestCode == 19 && data != null && data.hasExtra("data")) {
            val callBackData = data.getParcelableExtra<ResendOTPCallBackData>("data")!!
            // An empty bookingId keeps whatever finalParams already holds, such as the id stored
            // by bookPaymentSuccess.
            if (callBackData.bookingId.isNotEmpty()) {
                finalParams.put(
                    "bookingId",
                    callBackData.bookingId
                )
            }

            // otpCode is overwritten on every result, so a retry after an invalid OTP sends the
            // newest code.
            finalParams.put("otpCode", callBackData.otpCode)

            onOTPEntered()
        }
    }

    override fun txnLimit(formCode: String) {
        // Do nothing.
    }

    private fun onOTPEntered() {
        changePassword()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(changePasswordVm)
        lifecycle.addObserver(biometricSetupVm)
        lifecycle.addObserver(passwordPolicyVm)

        // Both loaders are left to subclasses; initial data is requested last, so a submit before
        // it arrives takes the path without OTP.
        loadPasswordPolicy()
        loadFormFields()

        initialDataVm.executeInitialData()
    }

    override fun setupObservers() {
        changePasswordVm.loading.observe(this, getLoadingObs())
        changePasswordVm.failure.observe(this, getFailureObs())
        changePasswordVm.error.observe(this, getErrorObs())

        // A login password change ends the session: biometric login is turned off, stored data and
        // the session are cleared, and onBoarding is set to true before the dialog opens LOGIN
        // with the back stack cleared.
        changePasswordVm.loginPasswordChangeResponse.observe(this, {
            biometricSetupVm.disableBiometricAuthentication()
            clearDataVm.clearData()
            LoginSession.clearSessionData()
            sharedPreferences.edit { putBoolean("onBoarding", true) }
            NotificationUtils.successDialogClearStack(
                this,
                it.message,
                ApplicationConfiguration.getActivityFromCode("LOGIN")
            )
        })

        changePasswordVm.loginPasswordChangeInvalidOTP.observe(this, {
            onLoadOTPPage(it.message)
        })

        // A transaction password change keeps the session; it only turns off biometric
        // transactions and returns to the dashboard.
        changePasswordVm.transactionPasswordChangeResponse.observe(this, {
            biometricSetupVm.disableBiometricTransaction()
            NotificationUtils.successDialogClearStack(this, it.message, dashboardHomePage())
        })

        changePasswordVm.transactionPasswordChangeInvalidOTP.observe(this, {
            onLoadOTPPage(it.message)
        })

        // A non-empty policy shows the note box with a heading and one numbered item per rule.
        passwordPolicyVm.passwordPolicy.observe(this, {
            if (it.isNotEmpty()) {
                mBinding.beforeFormContainer.visibility = View.VISIBLE

                val passwordHeadingBinding =
                    DataBindingUtil.inflate<PasswordHeadingBinding>(
                        LayoutInflater.from(this),
                        R.layout.password_heading,
                        null,
                        false
                    )
                passwordHeadingBinding.tv.setText(getString(R.string.fe_set_choose_a_strong_password))

                mBinding.beforeFormContainer.addView(passwordHeadingBinding.root)

                // The regex matches a literal backslash followed by n, not a newline character;
                // for the text a, backslash, n, b it yields the items "1. a" and "2. b".
                it.split(Regex("\\\\n")).forEachIndexed { index, note ->
                    val binding = DataBindingUtil.inflate<InputNoteItemBinding>(
                        LayoutInflater.from(this),
                        R.layout.input_note_item,
                        null,
                        false
                    )
                    binding.tvNote.text = "${index.inc()}. $note"
                    mBinding.beforeFormContainer.addView(binding.root)
                }
            }
        })

        // Same layout as the login policy above, but with the PIN heading.
        passwordPolicyVm.txnPasswordPolicy.observe(this, {
            if (it.isNotEmpty()) {
                mBinding.beforeFormContainer.visibility = View.VISIBLE

                val passwordHeadingBinding =
                    DataBindingUtil.inflate<PasswordHeadingBinding>(
                        LayoutInflater.from(this),
                        R.layout.password_heading,
                        null,
                        false
                    )
                passwordHeadingBinding.tv.setText(getString(R.string.fe_set_choose_a_pin_by_following_these_rules))

                mBinding.beforeFormContainer.addView(passwordHeadingBinding.root)

                it.split(Regex("\\\\n")).forEachIndexed { index, note ->
                    val binding = DataBindingUtil.inflate<InputNoteItemBinding>(
                        LayoutInflater.from(this),
                        R.layout.input_note_item,
                        null,
                        false
                    )
                    binding.tvNote.text = "${index.inc()}. $note"
                    mBinding.beforeFormContainer.addView(binding.root)
                }
            }
        })

        // Only cached here; it is read when the form is submitted.
        initialDataVm.initialData.observe(this, {
            initialData = it
        })

        bookPaymentVm.loading.observe(this, getLoadingObs())

        bookPaymentVm.bookPaymentSuccess.observe(this, {
            finalParams["bookingId"] = it.bookingId
            onLoadOTPPage()
        })

        bookPaymentVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    /**
     * Styles the policy note box with 16dp start, end and top margins, 10dp padding on every side
     * and the note_bg background; its child views are added later by the policy observers.
     */
    override fun setupViews() {
        mBinding.beforeFormContainer.layoutParams = (mBinding.beforeFormContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = 16.dp(this@ChangePasswordActivity)
            marginEnd = 16.dp(this@ChangePasswordActivity)
            topMargin = 16.dp(this@ChangePasswordActivity)
        }
        mBinding.beforeFormContainer.setPadding(
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f)
        )
        mBinding.beforeFormContainer.background =
            ContextCompat.getDrawable(this, R.drawable.note_bg)
    }

    override fun setupEventListeners() {
        // Toolbar navigation behaves like the back button.
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

}
