/*
 * Adds a countdown and a resend flow to the SMS-aware OTP screen. It needs a ResendOTPDetails
 * parcelable under "data", and without it the screen finishes. While the timer runs, the resend
 * button is hidden. Resend calls BookPaymentVm.bookPayment with the stored mode and params, and a
 * success stores the returned bookingId and restarts the timer. Submit returns the code and that
 * bookingId together as ResendOTPCallBackData.
 */
package com.dalbetra.banksmart.android.core.view.otp

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import org.koin.android.ext.android.inject

open class GenericOtpActivity : OTPActivity() {

    private val bookingVm by inject<BookPaymentVm>()
    private lateinit var resendOTPDetails: ResendOTPDetails
    /**
     * Read once, when the activity is constructed.
     */
    private val timerSeconds = ApplicationConfiguration.otpTimerInSeconds
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays empty until a resend succeeds, and init resets it.
     */
    private var bookingId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.hasExtra("data")) {
            // The cast throws if "data" holds a different Parcelable type.
            resendOTPDetails = intent.getParcelableExtra<Parcelable>("data")!! as ResendOTPDetails
            init()
        } else
            finish()
    }

    open fun init() {
        mBinding.llResendOtp.visibility = View.VISIBLE
        bookingId = ""
        startOtpTimer()
        // setupViews here does not call super, so the error message is shown from this point,
        // after resendOTPDetails has been assigned.
        setErrorMessage()
        mBinding.toolbar.pageTitle.text = resendOTPDetails.pageTitle
        // The page title comes from the details object rather than the "pageTitle" extra that
        // OTPActivity reads.
        mBinding.tvDescription.text = "Enter OTP Here"
    }

    override fun onSubmitButtonClick() {
        val intent = Intent()
        intent.putExtra("data", ResendOTPCallBackData(mBinding.etOtp.text.toString(), bookingId))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    protected open fun resendOtpButtonClick() {
        hideKeyboard()
        mBinding.etOtp.setText("")
        // Reuses the payment mode and params from the original request, so a resend repeats the
        // same booking call.
        val paymentMode: String = resendOTPDetails.bookPaymentMode.value
        bookingVm.bookPayment(paymentMode, resendOTPDetails.resendParams)
    }

    override fun setErrorMessage() {
        if (resendOTPDetails.errorMessage.isNotEmpty()) {
            mBinding.tvOTPError.visibility = View.VISIBLE
            mBinding.tvOTPError.text = resendOTPDetails.errorMessage
        }
    }

    override fun setupEventListeners() {
        super.setupEventListeners()
        mBinding.btnResendOtp.setOnClickListener { resendOtpButtonClick() }
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { toolbarBackButtonClick() }
    }

    override fun setupObservers() {
        super.setupObservers()
        bookingVm.loading.observe(this, getLoadingObs())
        // A successful resend stores the new bookingId and restarts the countdown. A failure only
        // shows a dialog, so the resend button stays visible.
        bookingVm.bookPaymentSuccess.observe(this, {
            bookingId = it.bookingId
            startOtpTimer()
        })
        bookingVm.bookPaymentFailure.observe(this, {
            NotificationUtils.errorDialog(this, it.message)
        })
    }

    fun startOtpTimer() {
        // Every timer start also clears any code already entered.
        mBinding.etOtp.setText("")
        mBinding.tvOtpTimer.visibility = View.VISIBLE
        mBinding.imgQuestion.visibility = View.VISIBLE
        mBinding.btnResendOtp.visibility = View.GONE

        // The timer runs for timerSeconds × 1000 ms and ticks each second. The label shows whole
        // seconds left, truncated, so 45,500 ms displays as "45".
        countDownTimer = object : CountDownTimer((timerSeconds * 1000).toLong(), 1000) {
            override fun onFinish() {
                mBinding.tvOtpTimer.visibility = View.GONE
                mBinding.imgQuestion.visibility = View.GONE
                mBinding.btnResendOtp.visibility = View.VISIBLE
            }

            @SuppressLint("StringFormatInvalid")
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvOtpTimer.text = getString(R.string.label_retry_otp, (millisUntilFinished / 1000).toString())
            }
        }
        countDownTimer?.start()
    }

    fun stopOtpTimer() {
        countDownTimer?.cancel()
    }

    override fun onDestroy() {
        // The timer is cancelled before teardown so that its callbacks stop touching the views.
        stopOtpTimer()
        super.onDestroy()
    }

    override fun setupViews() {
        // This replaces the base setupViews, so the base error-message step is not run here.
        handleCurvedToolBar(mBinding.crAvtCntCurvedToolbarBg, mBinding.toolbar)
    }

    open fun toolbarBackButtonClick() {
        finish()
    }

}
