/*
 * Runs the reset-device screen: a generic form collects a username and password, and the screen
 * sends them, with an OTP, to a reset-device view model. Once the form is complete, the
 * phone-state permission is requested, and only a grant leads to booking the reset with both
 * values encrypted. A successful booking opens the OTP screen for a result; the returned otpCode
 * is copied into the stored request, which is then submitted. The stored resetDeviceRequest links
 * the two steps, so the booking must happen before the OTP result is handled. A final success
 * clears biometrics if they are on and returns to login; an IOTP failure reopens the OTP screen
 * with the error.
 */
package com.dalbetra.brarilia.android.login.resetdevice

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import com.dalbetra.banksmart.android.core.databinding.ActivityGenericContainerBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.formbuilder.FormFieldView
import com.dalbetra.banksmart.android.core.formbuilder.InputFilters
import com.dalbetra.banksmart.android.core.formbuilder.InputType
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.NoChangingBackgroundTextInputLayout
import com.dalbetra.banksmart.android.core.view.genericForm.GenericFormActivity
import com.dalbetra.banksmart.android.core.vm.passwordpolicy.PasswordPolicyVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import org.koin.android.ext.android.inject

class ResetDeviceRequestActivity : GenericFormActivity() {

    /**
     * Local constant for the request code to check the result from the reset device OTP screen.
     */
    companion object {
        /**
         * Matched in onActivityResult only together with RESULT_OK and an otpCode extra.
         */
        private const val REQUEST_CODE_RESET = 9
    }

    /**
     * Holds the encrypted credentials between booking and the OTP result; while it is null, an OTP
     * result is dropped.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null

    private val resetDeviceVm: ResetDeviceVm by inject()

    private val biometricSetupVm: BiometricSetupVm by inject()
    private val passwordPolicyVm: PasswordPolicyVm by inject()

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        if (isKeyboardOpened())
            hideKeyboard()

        Router.getInstance(this)
            .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    override fun setupEventListeners() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        // Registering the view model as a lifecycle observer lets it react to this activity's
        // lifecycle events.
        lifecycle.addObserver(resetDeviceVm)

        formCode = "RESET_DEVICE"
        formFields = HashMap()
    }

    override fun onFormFieldAdded() {
        super.onFormFieldAdded()
        passwordPolicyVm.fetchPasswordPolicy()
    }

    override fun setupObservers() {
        resetDeviceVm.loading.observe(this, loadingObs)

        // A booked reset opens the OTP screen in normal mode, without the IOTP extras.
        resetDeviceVm.bookResetDeviceSuccess.observe(this, {
            it?.getContentIfNotHandled()?.let { response ->
                startResetDeviceOtpActivity(false)
            }
        })

        resetDeviceVm.bookResetDeviceFailure.observe(this, {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(this, it.message)
            }
        })

        resetDeviceVm.resetDeviceSuccess.observe(this, {
            it?.getContentIfNotHandled()?.let {
                var message = it.message
                // The reset makes biometric keys unusable, so they are removed and the user is
                // told why.
                if (biometricSetupVm.isBiometricsEnabled) {
                    biometricSetupVm.disableBiometrics() // Remove biometric keys
                    // For example, a message "Done" becomes "Done", a blank line, then the
                    // fingerprint-removed notice.
                    message = "%s\n\n%s".format(
                        message,
                        getString(R.string.info_fingerprint_removed)
                    )
                }

                NotificationUtils.successDialogClearStack(
                    this,
                    message,
                    ApplicationConfiguration.getActivityFromCode("LOGIN")
                )
            }
        })

        resetDeviceVm.resetDeviceFailure.observe(this, {
            it?.getContentIfNotHandled()?.let { apiMessage ->
                if (apiMessage.txnPasswordStatusCode != null && apiMessage.txnPasswordStatusCode.equals(
                        "IOTP",
                        true
                    )
                ) {
                    startResetDeviceOtpActivity(true, apiMessage.message)
                } else {
                    NotificationUtils.errorDialog(this, apiMessage.message)
                }
            }
        })

        passwordPolicyVm.passwordPolicyData.observe(this@ResetDeviceRequestActivity) {
            // The password field's filters and input type depend on the policy's loginKeypad
            // value, so they are set only after the policy arrives.
            if (it.isSuccess) {
                val viewField = formFieldViewMap["password"] as FormFieldView
                (viewField.view as NoChangingBackgroundTextInputLayout).editText!!.run {
                    filters = InputFilters.getLoginPasswordFilter(it.loginKeypad)
                    inputType = InputType.getLoginInputType(it.loginKeypad)
                }
            }
        }
    }

    /**
     * No transaction limit applies to this form.
     */
    override fun txnLimit(formCode: String) {}

    override fun setupViews() {
        (mBinding as ActivityGenericContainerBinding).toolbarMain.pageTitle.text = getString(R.string.action_reset_device)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_RESET && resultCode == RESULT_OK && data != null && data.hasExtra(
                "otpCode"
            )
        ) {
            // The copy keeps the encrypted username and password and only adds the OTP.
            resetDeviceRequest =
                resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
            resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
        }
    }

    override fun onAuthenticated(requestData: Map<String, Any>) {
    }

    @SuppressLint("NewApi")
    private fun checkAndRequestPhoneStatePermissionReset() {
        // Request code 8 is the one checked in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.READ_PHONE_STATE),
            8
        )
    }

    override fun onCancelButtonClick() {
        onBackPressed()
    }

    @SuppressLint("NewApi")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            8 -> {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Booking starts only from a granted permission; a denial shows an error and
                    // leaves the form as it was.
                    bookResetDevice()
                } else {
                    NotificationUtils.showErrorInfo(
                        this,
                        getString(R.string.error_permission_not_granted)
                    )
                }
            }
        }
    }

    override fun onFormFieldRequestParameterManaged(listConfirmationData: List<ConfirmationModel>) {
        // A completed form does not submit directly; it first asks for the phone-state permission.
        checkAndRequestPhoneStatePermissionReset()
    }

    @SuppressLint("NewApi")
    private fun bookResetDevice() {
        hideKeyboard()

        // Each value is read from requestData as a string and encrypted on its own before it is
        // stored for the later OTP step.
        resetDeviceRequest = ResetDeviceRequest(
            StandardEncryption.encrypt(requestData["username"].toString()),
            StandardEncryption.encrypt(requestData["password"].toString())
        )
        // The request was assigned on the line above, so the non-null assertion holds here.
        resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
    }

    /**
     * Starts the reset device OTP screen; when [iotpFlag] is set, the IOTP flag and [otpErrorMsg] are passed along.
     */
    private fun startResetDeviceOtpActivity(
        iotpFlag: Boolean,
        otpErrorMsg: String? = null
    ) {
        // Started for a result with REQUEST_CODE_RESET, so the OTP entered there comes back
        // through onActivityResult.
        startActivityForResult(
            Intent(
                this,
                ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
            ).apply {
                // The IOTP flag and error message go along only when the reset was rejected for an
                // IOTP status.
                if (iotpFlag) {
                    putExtra("IOTP", true)
                    putExtra("otpCodeErrorMessage", otpErrorMsg)
                }
            },
            REQUEST_CODE_RESET
        )
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
    }
}
