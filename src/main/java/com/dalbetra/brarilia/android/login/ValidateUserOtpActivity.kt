/*
 * Reuses the inherited OTP screen to verify a user during login. onCreate builds a
 * LoginResumeManager from the launching intent, and the same manager is passed to the LoginVm on
 * resend and in onStop. A resend copies the username and password extras into the view model and
 * logs in again, and each verifyUser event restarts the OTP timer. Submitting does not call the
 * server here: the typed code goes back to the caller as the "otpCode" result extra.
 */
package com.dalbetra.brarilia.android.login

import android.content.Intent
import android.os.Bundle

import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.brarilia.android.login.login.LoginVm

import org.koin.android.ext.android.inject

class ValidateUserOtpActivity: ResetDeviceOtpActivity(), LoginHandler{

    private val loginVm: LoginVm by inject()

    private lateinit var manager: LoginResumeManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to an empty Intent, so `manager` is always set before onStop or manager()
        // read it.
        manager = LoginResumeManager(intent ?: Intent())

        if (intent != null && intent.hasExtra("sessionTimeout") && intent.getStringExtra("sessionTimeout") != null)
            NotificationUtils.errorDialog(this, intent.getStringExtra("sessionTimeout"))
    }

    override fun onStop() {
        super.onStop()
        loginVm.onNavigatedAway(manager)
    }

    override fun manager(): LoginResumeManager = manager

    override fun resendOtpButtonClick() {
        val username = intent.getStringExtra("username")
        val password = intent.getStringExtra("password")
        // Absent extras put null into the view model fields before login runs.
        loginVm.username.value = username
        loginVm.password.value = password
        loginVm.login(manager)
    }

    /** The login screen that asked (request 16) logs in again with the code. */
    override fun onSubmitButtonClick() {
        setResult(RESULT_OK, Intent().putExtra("otpCode", mBinding.etOtp.text.toString()))
        finish()
    }

    override fun setupObservers() {
        super.setupObservers()
        loginVm.verifyUser.observe(this) {
            // Restarts the timer only when contentIfNotHandled yields a value.
            if (it?.contentIfNotHandled != null) startOtpTimer()
        }
    }
}
