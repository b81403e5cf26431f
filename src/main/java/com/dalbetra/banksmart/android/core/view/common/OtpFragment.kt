/*
 * Drives a one-time-code entry screen that subclasses complete through open hooks. The username
 * argument fills the description text. When the view model reports a code length, the observer
 * sizes the code field and, if Google Play services are available, registers an SMS receiver and
 * starts the SMS Retriever so an incoming code can be filled in. A countdown from the configured
 * seconds keeps the resend button hidden until it ends, and the continue button checks the entered
 * length before passing the code to onOtpValidate. The timer is cancelled on destroy, and the
 * receiver is unregistered when a code arrives or on destroy.
 */
package com.dalbetra.banksmart.android.core.view.common

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentOtpBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import org.koin.android.ext.android.inject

/**
 * The base onOtpValidate, onResend and onTimerStart do nothing, so a subclass that doesn't
 * override onOtpValidate gets no effect from the continue button.
 */
abstract class OtpFragment : BaseFragment<FragmentOtpBinding>(), KeyboardVisibilityListener, SMSReceiver.OTPReceiveListener {

    /**
     * Must be set by onParseArgument before setupViews reads it; the !! there throws if the bundle
     * lacks the "username" key.
     */
    private lateinit var username: String
    private val initialDataVm: InitialDataVm by inject()
    /**
     * Read once when the fragment is constructed, so a later change to the configuration does not
     * affect this instance.
     */
    private val timerSeconds = ApplicationConfiguration.otpTimerInSeconds
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays 0 until the view model emits a length; with 0, any non-empty input passes the length
     * check in validateActivationTokenAndProceed.
     */
    private var otpLength: Int = 0
    /**
     * The currently registered receiver, or null when none is registered, kept so it can be
     * unregistered later.
     */
    private var smsReceiver: SMSReceiver? = null

    override fun onParseArgument(args: Bundle) {
        username = args.getString("username")!!
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // Each emitted length resizes the field and restarts SMS listening, so the receiver is
        // built with the latest length.
        initialDataVm.otpLengthLiveData.observe(this) {
                otpLength = it
            setOtpLength(it)
            val googleAPI = GoogleApiAvailability.getInstance()
            val result: Int = googleAPI.isGooglePlayServicesAvailable(requireContext())
            // SMS auto-fill starts only on SUCCESS; any other result leaves manual entry as the
            // only path.
            if (result == ConnectionResult.SUCCESS) {
                startSMSListener()
            }
        }
        // Requested after the observer is attached, so the answer reaches it.
        initialDataVm.getOTPLength()
    }

    private fun startSMSListener() {
        try {
            // Drops any earlier receiver first, so a second length emission doesn't leave two
            // receivers registered.
            smsReceiver?.let { requireContext().unregisterReceiver(it) }
            smsReceiver = null
            val receiver = SMSReceiver(otpLength)
            receiver.setOTPListener(this)

            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            requireContext().registerReceiver(receiver, intentFilter)
            // Stored only after registerReceiver returns, so if registration throws, the field
            // stays null.
            smsReceiver = receiver
            val client: SmsRetrieverClient = SmsRetriever.getClient(requireContext())
            // Starting the retriever lets Play services deliver a matching SMS as an
            // SMS_RETRIEVED_ACTION broadcast to the receiver registered above.
            val task: Task<Void?> = client.startSmsRetriever()
            task.addOnSuccessListener { }
            task.addOnFailureListener {
            }

        } catch (e: Exception) {
            // Any failure is logged and the screen carries on with manual entry only.
            Logger.error(e)
        }
    }

    override fun setupViews() {
        backButtonVisibility()
        ViewUtils.setTextViewDrawableStart(
            mBinding.avtFgAvtTkOtpTimer,
            GravityDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_help_outline
                )!!
            ),
            -1,
            -1,
            ResourceUtils.getColorFromThemeAttributes(
                requireContext(),
                R.attr.colorPrimary
            )
        )
        mBinding.avtFgAvtTkDescription.text = getString(R.string.label_token_sent_description, username)
        // The countdown begins as soon as the views are set up, before any code is entered.
        startOtpTimer()
        mBinding.avtFgAvtTkOtpView.requestFocus()
    }

    override fun setupEventListeners() {
        mBinding.avtFgAvtTkContinue.setOnClickListener {
            validateActivationTokenAndProceed()
        }

        mBinding.avtFgAvtTkResend.setOnClickListener {
            onResend()
        }
    }

    fun setOtpLength(otpLength: Int) {
        // Stores the length here as well, so the text watcher and the validation checks use the
        // value from the latest call.
        mBinding.avtFgAvtTkOtpView.setItemCount(otpLength)
        this.otpLength = otpLength
        mBinding.avtFgAvtTkOtpView.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Compares with the field, not the parameter, so a later length change applies;
                // with a length of 6, the keyboard hides on the sixth character.
                if (s.length == this@OtpFragment.otpLength) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun validateActivationTokenAndProceed() {
        hideKeyboard()

        // An empty field gets its own message before the length check runs.
        if (mBinding.avtFgAvtTkOtpView.text.toString().isEmpty()) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_otp_required)
            )
            return
        }

        // Only shorter input is rejected; with otpLength 6, a 4-character code shows the length
        // error and onOtpValidate isn't called.
        if (mBinding.avtFgAvtTkOtpView.text.toString().length < otpLength) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_invalid_otp_length)
            )
            return
        }

        onOtpValidate(mBinding.avtFgAvtTkOtpView.text!!.toString())
    }

    open fun onOtpValidate(otp: String) {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_otp
    }

    override fun onKeyboardVisibilityChanged(isOpen: Boolean) {
        if (isOpen) {
            mBinding.svActivationToken.fullScroll(View.FOCUS_DOWN)
        }
    }

    open fun onResend() {}

    /**
     * Calls onTimerStart, shows the countdown label, hides resend, then starts a fresh timer.
     */
    fun startOtpTimer() {
        onTimerStart()
        mBinding.avtFgAvtTkOtpTimer.isVisible = true
        mBinding.avtFgAvtTkResend.isVisible = false
        // Cancels any running timer so a repeated call restarts the count instead of running two
        // timers.
        countDownTimer?.cancel()
        countDownTimer = object :
            CountDownTimer((timerSeconds * 1000).toLong(), 1000L) {
            override fun onFinish() {
                // When the count ends, the label hides and resend appears, which is the only way
                // the resend button becomes visible.
                mBinding.avtFgAvtTkOtpTimer.isVisible = false
                mBinding.avtFgAvtTkResend.isVisible = true
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.avtFgAvtTkOtpTimer.text = getString(
                    R.string.label_retry_otp,
                    "${millisUntilFinished / 1000}"
                )
            }

        }
        countDownTimer?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later onTick or onFinish calls from touching the binding after destroy.
        countDownTimer?.cancel()
        if (smsReceiver != null)
            requireContext().unregisterReceiver(smsReceiver)
    }

    open fun onTimerStart() {}

    protected fun backButtonVisibility() {}

    override fun onOTPReceived(otp: String) {
        // A code of the wrong length is not filled in, yet the receiver is still unregistered
        // below, so no later SMS is handled until startSMSListener runs again.
        if (otp.length == otpLength)
            setOTPcode(otp)
        if (smsReceiver != null) {
            // This removes it from the context where startSMSListener registered it.
            requireContext().unregisterReceiver(smsReceiver!!)
            smsReceiver = null
        }
    }

    fun setOTPcode(otpcode: String) {
        mBinding.avtFgAvtTkOtpView.setText(otpcode)
    }

    override fun onOTPTimeOut() {
    }

    override fun onOTPReceivedError(error: String) {
    }
}
