/*
 * Drives the OTP step of a device reset, and there are two ways to get the code. When the view
 * model reports SMS verification enabled, the phone first texts the configured short code, either
 * directly through SmsManager after SEND_SMS is granted or through the user's SMS app. Otherwise
 * the OTP countdown starts at once. The SMS app path saves a waiting flag and start time in
 * SharedPreferences before leaving, and onCreate and onResume read that state back to request the
 * OTP once the user returns. The view model's LiveData results then drive the timer, the dialogs
 * and the navigation back to login.
 */
package com.dalbetra.brarilia.android.login

import android.Manifest
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.SmsManager
import android.view.View
import androidx.core.content.edit
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.sim.SimChooserBottomSheet
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.banksmart.android.core.view.otp.OTPActivity
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import org.koin.android.ext.android.inject

open class ResetDeviceOtpActivity : OTPActivity() {

    /**
     * Supplies the OTP send and resend calls, the reset call, the username and the SMS text used
     * below.
     */
    protected val resetDeviceVm: ResetDeviceVm by inject()

    private val sharedPreferences: SharedPreferences by inject()

    /**
     * True between starting the SMS app flow and coming back; while true, init skips its whole
     * setup and onResume is what triggers the OTP request.
     */
    protected var waitingForSmsVerification = false
    /**
     * Epoch milliseconds when the SMS app flow began; 0 means unset, and onResume then leaves the
     * wait in place.
     */
    private var smsInitiateTime = 0L
    private var countDownTimer: CountDownTimer? = null
    /**
     * Read once when the activity instance is constructed.
     */
    private val timerSeconds = ApplicationConfiguration.otpTimerInSeconds

    /**
     * When true, back clears the task and opens login instead of popping this screen; it is
     * protected so subclasses can set it.
     */
    protected var smsAutoReadRedirection = false
    private var isFromSmsVerificationDeepLinkUrl = false
    private var isFromAccountRenewal = false

    /**
     * Preference key for the flag marking the SMS app flow as already started; init and
     * waitingForSmsVerificationDialog return early while it is true, so the flow is not opened
     * twice.
     */
    private val smsVerificationResetDevice = "smsVerificationResetDevice"

    /**
     * Each flag is overwritten only when its extra is present, so missing extras leave both false.
     */
    private fun checkIntentData() {
        intent.apply {
            if (extras != null) {
                if (hasExtra("SMS_VERIFICATION_FROM_DEEP_LINK")) {
                    isFromSmsVerificationDeepLinkUrl =
                        getBooleanExtra("SMS_VERIFICATION_FROM_DEEP_LINK", false)
                }
                if (hasExtra("IS_FROM_ACCOUNT_RENEWAL")) {
                    isFromAccountRenewal =
                        getBooleanExtra("IS_FROM_ACCOUNT_RENEWAL", false)
                }
            }
        }
    }

    /**
     * In the deep link or auto-read case, back clears the task stack and lands on the login
     * activity; otherwise normal back handling applies.
     */
    override fun onBackPressed() {
        if (!smsAutoReadRedirection && !isFromSmsVerificationDeepLinkUrl) {
            super.onBackPressed()
        } else {
            Router.getInstance(this).upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }
    }

    /**
     * Resets every key the SMS app flow writes, including the guard flag, so a later launch
     * neither resumes a stale wait nor returns early from init.
     */
    private fun clearPreferences() {
        sharedPreferences.edit {
            putBoolean("waitingForSmsVerification", false)
            putLong("smsInitiateTime", 0)
            putBoolean(smsVerificationResetDevice, false)
            putString("smsVerificationStatus", "")
        }
    }

    /**
     * Callback of the reset success dialog; outside the deep link and account renewal entry points
     * it does nothing and the user stays on this screen.
     */
    internal fun openLoginActivityAfterResetDeviceSuccess() {
        if (isFromSmsVerificationDeepLinkUrl || isFromAccountRenewal) {
            Router.getInstance(this).upTo(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkIntentData()

        // The status is blanked on every launch before the saved waiting state is read.
        sharedPreferences.edit {
            putString("smsVerificationStatus", "")
        }
        if (isFromSmsVerificationDeepLinkUrl && waitingForSmsVerification) {
            waitingForSmsVerification = sharedPreferences.getBoolean(
                "waitingForSmsVerification",
                waitingForSmsVerification
            )
            smsInitiateTime =
                sharedPreferences.getLong("smsInitiateTime", smsInitiateTime)
            clearPreferences()
            waitingForSmsVerification = false
            resetDeviceVm.sendOtp()
        } else {
            // Restores the wait saved by composeSmsMessage so that an activity recreated while the
            // SMS app was in front does not restart verification; init then skips its setup
            // because the flag is true.
            waitingForSmsVerification = sharedPreferences.getBoolean(
                "waitingForSmsVerification",
                waitingForSmsVerification
            )
            smsInitiateTime =
                sharedPreferences.getLong("smsInitiateTime", smsInitiateTime)
            init()
            mBinding.tvDescription.text =
                getString(R.string.lo_reset_device_message_with_username, resetDeviceVm.getUsername())
        }
    }

    /**
     * Precondition: the waiting state must already be restored from preferences, as onCreate does,
     * otherwise a second SMS flow could start.
     */
    open fun init() {
        if (!waitingForSmsVerification) {
            if (resetDeviceVm.smsVerificationEnabled()) {
                mBinding.llResendOtp.visibility = View.GONE
                // A flow already recorded as started blocks a new one until clearPreferences runs.
                if (sharedPreferences.contains(smsVerificationResetDevice) &&
                    sharedPreferences.getBoolean(smsVerificationResetDevice, false)
                ) {
                    return
                }
                sharedPreferences
                    .edit {
                        putString(
                            "SMS_VALIDATION_ACTIVATION_TYPE",
                            "RESET_DEVICE"
                        )
                    }

                // The result arrives in onRequestPermissionsResult with request code 22
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestPermissions(arrayOf(Manifest.permission.SEND_SMS), 22)
                } else {
                    // Below Android M no runtime permission is requested, so the code goes
                    // straight to the info dialog and SMS app.
                    waitingForSmsVerificationDialog()
                }
            } else {
                // Without SMS verification the screen goes straight to the countdown, with the
                // resend row visible.
                mBinding.llResendOtp.visibility = View.VISIBLE
                startOtpTimer()
                setErrorMessage()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 22) {
            // An empty result array, as Android delivers when the request is interrupted, is
            // handled like a denial and falls back to the SMS app flow.
            if (!(grantResults.isEmpty()) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    // The user picks a SIM and the SMS is sent through that subscription; the OTP
                    // is requested right after sendTextMessage returns, without waiting for
                    // delivery, since no sent or delivery intents are passed.
                    SimChooserBottomSheet(object : SimChooserBottomSheet.SimChooser {
                        override fun onSimClicked(subscriptionId: Int) {
                            // On Android S and later, the per-subscription manager comes from the
                            // system service instead of the static factory.
                            val smsManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                this@ResetDeviceOtpActivity.getSystemService(SmsManager::class.java)!!
                                    .createForSubscriptionId(subscriptionId)
                            } else {
                                SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
                            }
                            smsManager.sendTextMessage(
                                ApplicationConfiguration.shortCode,
                                null,
                                resetDeviceVm.getSmsText(),
                                null,
                                null
                            )
                            resetDeviceVm.sendOtp()
                        }
                    }).showNow(supportFragmentManager, "sim_chooser")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getSystemService(SmsManager::class.java)!!
                    } else {
                        SmsManager.getDefault()
                    }.sendTextMessage(
                        ApplicationConfiguration.shortCode,
                        null,
                        resetDeviceVm.getSmsText(),
                        null,
                        null
                    )
                    resetDeviceVm.sendOtp()
                }
            } else {
                waitingForSmsVerificationDialog()
            }
        }
    }

    /**
     * Only stamps the start time and raises the flag in memory; they reach preferences when the
     * user confirms the info dialog.
     */
    private fun waitingForSmsVerificationDialog() {
        if (sharedPreferences.contains(smsVerificationResetDevice) &&
            sharedPreferences.getBoolean(smsVerificationResetDevice, false)
        ) {
            return
        }
        smsInitiateTime = System.currentTimeMillis()
        waitingForSmsVerification = true
        composeSmsMessage(resetDeviceVm.getSmsText(), ApplicationConfiguration.shortCode!!)
    }

    /**
     * On OK, the state is saved before the SMS app opens so that it survives this activity being
     * recreated meanwhile.
     */
    open fun composeSmsMessage(message: String?, phoneNumber: String) {
        NotificationUtils.getInfoDialog(
            this,
            getString(R.string.cr_sms_verification_info)
        ).setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
            // Saved so the waiting state survives while the SMS app is in front
            sharedPreferences.edit {
                putBoolean("waitingForSmsVerification", waitingForSmsVerification)
                putLong("smsInitiateTime", smsInitiateTime)
                putBoolean(smsVerificationResetDevice, true)
                putString("smsVerificationStatus", "resetDeviceState")
            }
            val uri = Uri.parse("smsto:$phoneNumber")
            val smsIntent = Intent(Intent.ACTION_SENDTO, uri)
            if (smsVerificationNewDevice()) {
                smsIntent.putExtra(Intent.EXTRA_TEXT, message)
            } else smsIntent.putExtra("sms_body", message)

            // Request code 1; coming back from the SMS app is picked up in onResume.
            startActivityForResult(smsIntent, 1)
        }.show()
    }

    override fun onResume() {
        super.onResume()
        // Back from the SMS composer: clear the saved state and request the OTP
        if (waitingForSmsVerification) {
            val currentTime = System.currentTimeMillis()
            // Example: if the flow started at 10 000 ms and the activity resumes at 25 000 ms, 15
            // 000 is greater than 1000, so the state is cleared and the OTP is requested once. A
            // resume within one second of the start, or with no start time, leaves the wait in
            // place.
            if (smsInitiateTime != 0L && (currentTime - smsInitiateTime) > 1000) {
                clearPreferences()
                waitingForSmsVerification = false
                resetDeviceVm.sendOtp()
            }
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()

        mBinding.btnResendOtp.setOnClickListener { resendOtpButtonClick() }

        mBinding.toolbar.myToolbar.setNavigationOnClickListener { toolbarBackButtonClick() }
    }

    /**
     * Both OTP send paths restart the countdown; only the initial send also sets the error
     * message.
     */
    override fun setupObservers() {
        super.setupObservers()
        resetDeviceVm.loading.observe(this, getLoadingObs())

        resetDeviceVm.resendOtpSuccess.observe(this) {
            startOtpTimer()
        }

        resetDeviceVm.resendOtpFailure.observe(this) {
            it?.getContentIfNotHandled()?.run {
                NotificationUtils.errorDialog(this@ResetDeviceOtpActivity, message)
            }
        }

        resetDeviceVm.resetDeviceOtpSendSuccess.observe(this) {
            startOtpTimer()
            setErrorMessage()
        }

        // Opened from a deep link, the error dialog leads to the login activity; otherwise it
        // closes this screen.
        resetDeviceVm.resetDeviceOtpSendFailure.observe(this) {
            it?.getContentIfNotHandled()?.run {
                if (isFromSmsVerificationDeepLinkUrl) {
                    NotificationUtils.errorDialogOpenActivity(
                        this@ResetDeviceOtpActivity,
                        message, ApplicationConfiguration.getActivityFromCode("LOGIN"),
                        com.dalbetra.banksmart.android.core.R.string.action_done
                    )
                } else {
                    NotificationUtils.errorDialogActivityFinish(
                        this@ResetDeviceOtpActivity, message
                    )
                }
            }
        }

        resetDeviceObs()
    }

    /**
     * Open so subclasses can replace how the reset result is shown; both observers assert that the
     * event is non-null.
     */
    protected open fun resetDeviceObs() {
        resetDeviceVm.resetDeviceSuccess.observe(this) {
            NotificationUtils.successDialogWithCallback(
                this, it!!.peekContent().message
            ) { openLoginActivityAfterResetDeviceSuccess() }
        }
        resetDeviceVm.resetDeviceFailure.observe(this) {
            NotificationUtils.errorDialog(this, it!!.peekContent().message)
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.lo_mobile_verification)
        handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }

    /**
     * The request always carries waitingForSmsVerification = true, whatever the field currently
     * holds.
     */
    override fun onSubmitButtonClick() {
        resetDeviceVm.resetDevice(
            ResetDeviceRequest(
                otpCode = mBinding.etOtp.text.toString(),
                waitingForSmsVerification = true
            )
        )
    }

    open fun toolbarBackButtonClick() {
        if (isFromSmsVerificationDeepLinkUrl) {
            Router.getInstance(this).upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        } else {
            finish()
        }
    }

    /**
     * Clears the entered code before asking for a new one; the resendOtpSuccess observer then
     * restarts the timer.
     */
    protected open fun resendOtpButtonClick() {
        hideKeyboard()
        mBinding.etOtp.setText("")
        resetDeviceVm.resendOtp()
    }

    /**
     * Example: with otpTimerInSeconds of 60, the timer runs 60 000 ms in 1 s steps, and a tick
     * with 45 500 ms left shows 45 because the division truncates. On finish, the timer and hint
     * hide and the resend button appears.
     */
    fun startOtpTimer() {
        mBinding.etOtp.setText("")
        mBinding.tvOtpTimer.visibility = View.VISIBLE
        mBinding.imgQuestion.visibility = View.VISIBLE
        mBinding.btnResendOtp.visibility = View.GONE
        val totalTimeInMillis = timerSeconds * 1000
        countDownTimer = object : CountDownTimer(totalTimeInMillis.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvOtpTimer.text =
                    getString(R.string.label_retry_otp, (millisUntilFinished / 1000).toString())
            }

            override fun onFinish() {
                mBinding.tvOtpTimer.visibility = View.GONE
                mBinding.imgQuestion.visibility = View.GONE
                mBinding.btnResendOtp.visibility = View.VISIBLE
            }
        }.start()
    }

    fun stopOtpTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Cancelling first keeps a pending tick from writing to the views of a destroyed activity.
     */
    override fun onDestroy() {
        stopOtpTimer()
        super.onDestroy()
    }

}
