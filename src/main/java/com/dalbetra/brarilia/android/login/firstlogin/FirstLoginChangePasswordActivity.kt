/*
 * Runs a first-login password change form and reports the outcome to the screen that opened it.
 * When the form validates, the form's request data is copied into finalParams. The change is then
 * submitted directly, unless the loaded initial data enables password-change OTP. In that case a
 * booking call supplies a bookingId, the generic OTP screen is opened, and the change is submitted
 * once the code comes back. finalParams is the shared state built up across these steps, and
 * subclasses supply the booking mode, the policy loading, the form fields and the change call
 * itself.
 */
package com.dalbetra.brarilia.android.login.firstlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import org.koin.android.ext.android.inject
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.databinding.InputNoteItemBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.BookPaymentMode
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.InitialData
import com.dalbetra.banksmart.android.core.extensions.dp
import com.dalbetra.banksmart.android.core.helper.FormHelper
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPCallBackData
import com.dalbetra.banksmart.android.core.view.otp.ResendOTPDetails
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.login.FirstLoginVm

/**
 * Concrete subclasses implement bookPaymentMode, changePassword, loadPasswordPolicy and
 * loadFormFields. By the time changePassword runs, finalParams holds the form data and, on the OTP
 * path, bookingId and otpCode.
 */
abstract class FirstLoginChangePasswordActivity : GenericFormActivity() {
    protected val firstLoginVm by inject<FirstLoginVm>()
    protected val passwordPolicyVm by inject<PasswordPolicyVm>()
    protected val biometricSetupVm by inject<BiometricSetupVm>()
    private val initialDataVm by inject<InitialDataVm>()
    private val bookPaymentVm by inject<BookPaymentVm>()

    /**
     * Stays null until initialDataVm emits. Until then onFormValidated takes the direct branch,
     * because a null safe-call result never equals true.
     */
    private var initialData: InitialData? = null

    protected lateinit var oldPasswordDialog: AlertDialog
    abstract fun bookPaymentMode(): BookPaymentMode

    /**
     * Replaced with a new map on every validated submit, so a bookingId or otpCode from an earlier
     * attempt is not sent again. The OTP steps then add their keys to this map in place.
     */
    protected var finalParams: MutableMap<String, Any> = mutableMapOf()

    override fun txnLimit(formCode: String) {

    }

    override fun onAuthenticated(requestData: Map<String, Any>) {

    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        hideKeyboard()
        // A fresh map is filled from the inherited requestData, so each submit starts from the
        // current field values only.
        finalParams = mutableMapOf()
        finalParams.putAll(requestData)
        onFormValidated()
    }

    fun onFormValidated() {
        // On the OTP path the result arrives in the bookPaymentSuccess observer, which stores
        // bookingId and opens the OTP page. changePassword then runs later, from onActivityResult.
        if (initialData?.isEnablePasswordChangeOtp() == true) {
            bookPaymentVm.bookPayment(bookPaymentMode().value, finalParams)
        } else {
            changePassword()
        }
    }

    /**
     * The description is empty for the first launch after booking. The invalid-OTP observers pass
     * the server message into the details when they reopen the page.
     */
    private fun onLoadOTPPage(description: String = "") {
        val details = ResendOTPDetails(
            mBinding.toolbarMain.pageTitle.text.toString(),
            description,
            bookPaymentMode(),
            finalParams
        )
        // The target activity is looked up from configuration at runtime. Its answer returns
        // through onActivityResult under REQ_CODE_GENERIC_OTP.
        Intent(this, ApplicationConfiguration.getActivityFromCode("GENERIC_OTP_PAGE"))
            .apply {
                putExtra("data", details)
            }
            .also {
                startActivityForResult(it, IntegerConstants.REQ_CODE_GENERIC_OTP)
            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == IntegerConstants.REQ_CODE_GENERIC_OTP) {
            intent?.let { data ->
                if (data.hasExtra("data")) {
                    val resendOTPCallBackData =
                        data.getParcelableExtra<ResendOTPCallBackData>("data")!!
                    resendOTPCallBackData.run {
                        // An empty bookingId from the OTP screen keeps the one already stored by
                        // bookPaymentSuccess rather than overwriting it.
                        if (bookingId.isNotEmpty()) {
                            finalParams["bookingId"] = bookingId
                        }
                        // The code is always overwritten, so a retry after an invalid OTP sends
                        // only the newest code.
                        finalParams["otpCode"] = otpCode
                        onOTPEntered()
                    }
                }
            }
        }
    }

    abstract fun changePassword()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this

        // Registering the view models as lifecycle observers lets them follow this activity's
        // lifecycle events.
        lifecycle.addObserver(firstLoginVm)
        lifecycle.addObserver(passwordPolicyVm)

        loadPasswordPolicy()
        loadFormFields()

        // The request goes out after the form is set up, and the result only becomes visible
        // through the initialData observer.
        initialDataVm.executeInitialData()
    }

    abstract fun loadPasswordPolicy()

    protected abstract fun loadFormFields()


    override fun setupEventListeners() {
        mBinding.toolbarMain.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setupObservers() {
        firstLoginVm.loading.observe(this, getLoadingObs())
        firstLoginVm.failure.observe(this, getFailureObs())
        firstLoginVm.error.observe(this, getErrorObs())

        firstLoginVm.loginPasswordChangeSuccess.observe(this, {
            // A null LiveData value counts as disabled, so biometric login is switched off only
            // when it is explicitly true.
            if (biometricSetupVm.isBiometricLoginEnabled().value != null && biometricSetupVm.isBiometricLoginEnabled().value!!) {
                biometricSetupVm.disableBiometricAuthentication()
            }
            // If the caller passed a "data" string, it is echoed back with the flag and no
            // notification is shown. Otherwise an info message is shown first. Both branches
            // return RESULT_OK and finish.
            if (intent.hasExtra("data")) {
                val intent = Intent()
                intent.putExtra(
                    "data",
                    this.intent.getStringExtra("data")
                )
                intent.putExtra(
                    "firstLoginPasswordChanged",
                    true
                )
                setResult(Activity.RESULT_OK, intent)
            } else {
                NotificationUtils.showInfo(this, it.message)
                val intent = Intent().apply {
                    putExtra(
                        "firstLoginPasswordChanged",
                        true
                    )
                }
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        })

        firstLoginVm.loginPasswordChangeFailure.observe(this, {
            // Only failures flagged invalidLogin touch biometrics, turning login off and
            // rechecking its status. The error dialog is shown in every case.
            if (it.invalidLogin) {
                if (biometricSetupVm.isBiometricLoginEnabled().value != null && biometricSetupVm.isBiometricLoginEnabled().value!!) {
                    biometricSetupVm.disableBiometricAuthentication()
                    biometricSetupVm.checkBiometricLoginStatus()
                }
            }
            NotificationUtils.errorDialog(this, it.message)
        })

        firstLoginVm.loginPasswordChangeInvalidOTP.observe(this, {
            onLoadOTPPage(it.message)
        })

        // Transaction PIN results are observed here as well. On success, biometric transactions
        // are disabled if they were on, and the dialog used finishes the activity.
        firstLoginVm.txnPinChangeSuccess.observe(this, {

            if (biometricSetupVm.isBiometricTxnEnabled().value != null && biometricSetupVm.isBiometricTxnEnabled().value!!) {
                biometricSetupVm.disableBiometricTransaction()
            }
            NotificationUtils.infoDialogActivityFinish(this, it.message)
        })

        firstLoginVm.txnPinChangeFailure.observe(this, {
            if (it.invalidLogin) {
                if (biometricSetupVm.isBiometricTxnEnabled().value != null && biometricSetupVm.isBiometricTxnEnabled().value!!) {
                    biometricSetupVm.disableBiometricTransaction()
                    biometricSetupVm.checkBiometricTxnStatus()
                }
            }
            NotificationUtils.errorDialog(this, it.message)
        })

        firstLoginVm.txnPinChangeInvalidOTP.observe(this, {
            onLoadOTPPage(it.message)
        })

        passwordPolicyVm.passwordPolicy.observe(this, {
            // Empty policy text adds nothing and leaves visibility as it was. Otherwise each line
            // becomes one note row, so "Min 8 chars\nOne digit" adds two rows.
            if (it.isNotEmpty()) {
                mBinding.beforeFormContainer.visibility = View.VISIBLE
                for (message in it.split("\n".toRegex()).toTypedArray()) {
                    val inputNoteItemBinding = DataBindingUtil.inflate<InputNoteItemBinding>(
                        LayoutInflater.from(this),
                        R.layout.input_note_item, null, false
                    )
                    inputNoteItemBinding.tvNote.text = message
                    mBinding.beforeFormContainer.addView(inputNoteItemBinding.root)
                }
            }
        })


        // Renders the transaction password policy the same way, appending its rows to the same
        // container as the login policy.
        passwordPolicyVm.txnPasswordPolicy.observe(this, {
            if (it.isNotEmpty()) {
                mBinding.beforeFormContainer.visibility = View.VISIBLE
                for (message in it.split("\n".toRegex()).toTypedArray()) {
                    val inputNoteItemBinding = DataBindingUtil.inflate<InputNoteItemBinding>(
                        LayoutInflater.from(this),
                        R.layout.input_note_item, null, false
                    )
                    inputNoteItemBinding.tvNote.text = message
                    mBinding.beforeFormContainer.addView(inputNoteItemBinding.root)
                }
            }
        })

        initialDataVm.initialData.observe(this, {
            initialData = it
        })

        bookPaymentVm.apply {
            loading.observe(this@FirstLoginChangePasswordActivity, getLoadingObs())

            bookPaymentSuccess.observe(this@FirstLoginChangePasswordActivity, {
                // The bookingId is stored before onLoadOTPPage reads finalParams, so the OTP
                // screen receives it inside ResendOTPDetails.
                finalParams["bookingId"] = it.bookingId
                onLoadOTPPage()
            })
            bookPaymentFailure.observe(this@FirstLoginChangePasswordActivity, {
                // A booking failure only shows the error. finalParams keeps its data, and no OTP
                // page or password change follows.
                NotificationUtils.errorDialog(this@FirstLoginChangePasswordActivity, it.message)
            })
        }
    }

    private fun onOTPEntered() {
        // The OTP return path ends in the same changePassword call as the direct branch.
        changePassword()
    }

    override fun setupViews() {
        // The cast requires the container's parent to supply LinearLayout.LayoutParams; any other
        // layout type throws ClassCastException here.
        with(mBinding.beforeFormContainer.layoutParams as LinearLayout.LayoutParams) {
            rightMargin = 16.dp(this@FirstLoginChangePasswordActivity)
            leftMargin = 16.dp(this@FirstLoginChangePasswordActivity)
            topMargin = 16.dp(this@FirstLoginChangePasswordActivity)
        }
        // 10dp padding on all sides is converted through FormHelper, while the margins above use
        // the dp extension with 16.
        mBinding.beforeFormContainer.setPadding(
            FormHelper.dpToPx(
                this,
                10f
            ),
            FormHelper.dpToPx(
                this,
                10f
            ),
            FormHelper.dpToPx(this, 10f),
            FormHelper.dpToPx(this, 10f)
        )
        mBinding.beforeFormContainer.background =
            ContextCompat.getDrawable(this, R.drawable.note_bg)
    }
}
