/*
 * Runs the activation code screen: the user types a one-time code or has it filled in from an SMS,
 * the code is checked against the expected length and sent to ActivationVmV6, and the result
 * events observed on that view model pick the next screen that BaseActivationActivityV6 loads. The
 * expected length comes from InitialDataVm, which is asked in onViewCreated; when it arrives it
 * sizes the code view and, if Google Play services is available, starts an SMSReceiver and the SMS
 * Retriever. A countdown, restarted on every onResume and after each successful resend, hides the
 * resend button until it ends. The receiver, the timer, the code length and the username from
 * shared preferences are kept across these callbacks.
 */
package com.dalbetra.brarilia.android.activation.token

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationTokenV6Binding
import com.dalbetra.brarilia.android.activation.personaldetails.ClickListener
import com.dalbetra.brarilia.android.activation.personaldetails.PersonalDetailsPreConfirmBottomSheet

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task

import org.koin.android.ext.android.inject

/**
 * Open, so subclasses can replace verifyActivationToken, resendActivationToken and fetchUsername;
 * it also takes the confirmation sheet's ClickListener callbacks and the receiver's OTP callbacks.
 */
open class ActivationTokenFragmentV6: BaseFragment<FragmentActivationTokenV6Binding>(), KeyboardVisibilityListener,
    SMSReceiver.OTPReceiveListener, ClickListener {

    private val activationVm by inject<ActivationVmV6>()

    private val initialDataVm by inject<InitialDataVm>()

    protected val sharedPreferences by inject<SharedPreferences>()

    /**
     * Looked up on each read by the tag passed to showNow; the non-null cast holds only while a
     * sheet with that tag is attached, so it is read only from the sheet's own callbacks.
     */
    private val bottomSheet: PersonalDetailsPreConfirmBottomSheet
        get() = childFragmentManager.findFragmentByTag(PersonalDetailsPreConfirmBottomSheet::class.java.name) as PersonalDetailsPreConfirmBottomSheet

    private var smsReceiver: SMSReceiver? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays 0 until InitialDataVm delivers a length; at 0 any non-empty entry passes the length
     * check in validateActivationTokenAndProceed.
     */
    private var otpLength: Int = 0
    /**
     * Read once when the fragment is constructed, so later configuration changes don't affect this
     * instance.
     */
    private val timerSeconds = ApplicationConfiguration.otpTimerInSeconds
    /**
     * Filled in setupObservers from shared preferences and passed to the confirmation sheet.
     */
    private var username = ""

    override fun getLayoutId(): Int = R.layout.fragment_activation_token_v6

    override fun setupEventListeners() = with(mBinding) {
        avtFgAvtTkContinue.setOnClickListener { validateActivationTokenAndProceed() }
        avtFgAvtTkResend.setOnClickListener {
            // Clears the code before asking for a new one, so the old entry isn't submitted with
            // the next attempt.
            activationVm.token.value = ""
            resendActivationToken()
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() = with(activationVm) {
        loading.observe(this@ActivationTokenFragmentV6, getLoadingObs())
        verifyTokenAccountDetailsSuccess.observe(this@ActivationTokenFragmentV6) {
            it?.getContentIfNotHandled()?.let {
                activationVm.token.value = ""
                // The 400 ms delay runs before the next screen is loaded; if the fragment has
                // detached by then, nothing is loaded.
                Handler(Looper.getMainLooper()).postDelayed({
                    (this@ActivationTokenFragmentV6.activity as? BaseActivationActivityV6)?.loadFragment("ACCOUNT_DETAILS")
                }, 400L)
            }
        }

        verifyTokenPersonalDetailsSuccess.observe(this@ActivationTokenFragmentV6) {
            it?.getContentIfNotHandled()?.let {
                // The configuration flag chooses between showing the confirmation sheet first and
                // going straight to the PERSONAL_DETAILS screen.
                when (ApplicationConfiguration.enableNewRegistrationConfirmation) {
                    true -> {
                        // The sheet is found by its tag, so a sheet the framework re-created still
                        // reaches onCancel and onContinue of this fragment.
                        val bottomSheet = PersonalDetailsPreConfirmBottomSheet(this@ActivationTokenFragmentV6.username)
                        // With cancelling turned off, back presses and outside taps don't close
                        // the sheet, so it ends only through onCancel or onContinue.
                        bottomSheet.isCancelable = false
                        // showNow commits the transaction at once, so the tag lookup in the
                        // bottomSheet getter finds the sheet right away.
                        bottomSheet.showNow(childFragmentManager, PersonalDetailsPreConfirmBottomSheet::class.java.name)
                    }
                    false -> proceedToAccountDetails()
                }
            }
        }

        verifyTokenSuccess.observe(this@ActivationTokenFragmentV6) {
            it?.getContentIfNotHandled()?.let {
                activationVm.token.value = ""
                Handler(Looper.getMainLooper()).postDelayed({
                    (this@ActivationTokenFragmentV6.activity as? BaseActivationActivityV6)?.loadFragment("ACTIVATE_PASSWORD")
                }, 400L)
            }
        }

        verifyTokenFailure.observe(this@ActivationTokenFragmentV6) {
            it?.getContentIfNotHandled()?.let { apiModel ->
                NotificationUtils.errorDialog(requireContext(), apiModel.message)
            }
        }

        // Answers the getOTPLength request made in onViewCreated; the SMS listener waits for this
        // because SMSReceiver is built with the length.
        initialDataVm.otpLengthLiveData.observe(this@ActivationTokenFragmentV6) { length ->
            otpLength = length
            setOtpLength(length)

            // The SMS Retriever belongs to Play services; without it the listener is not started
            // and the code must be typed in.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                startSMSListener()
            }
        }

        resendTokenSuccess.observe(this@ActivationTokenFragmentV6) {
            // The restart also clears the entered code (see startOtpTimer).
            startOtpTimer()
        }

        resendTokenFailure.observe(this@ActivationTokenFragmentV6) {
            it?.getContentIfNotHandled()?.let { apiModel ->
                NotificationUtils.errorDialog(requireContext(), apiModel.message)
            }
        }

        // Because the default is empty, a missing key gives an empty username in the description
        // and the sheet.
        val userName = sharedPreferences.getString("ACTIVATION_USERNAME", "")!!
        this@ActivationTokenFragmentV6.username = userName
        mBinding.avtFgAvtTkDescription.text = getString(R.string.avt_token_sent_description, userName)
    }

    override fun onCancel() {
        bottomSheet.dismiss()
        // Cancelling confirmation ends the whole hosting activity, not just this screen.
        val activity = context as Activity
        activity.finish()
    }
    override fun onContinue() {
        bottomSheet.dismiss()
        // Continuing from the sheet loads the same PERSONAL_DETAILS screen as the path where the
        // flag is off.
        proceedToAccountDetails()
    }

    override fun setupViews() = with(mBinding) {
        backButtonVisibility()

        ViewUtils.setTextViewDrawableStart(
            avtFgAvtTkOtpTimer, GravityDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_help_outline
                )!!
            ),
            -1,
            -1,
            ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorPrimary)
        )

        activationVm.token.value = ""
    }

    protected fun backButtonVisibility() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // mBinding is used right after this call, so it must be ready once the base method
        // returns.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = activationVm
        mBinding.lifecycleOwner = this@ActivationTokenFragmentV6

        // Registers the view model for this fragment's lifecycle events.
        lifecycle.addObserver(activationVm)

        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only starts the request; the length comes back through otpLengthLiveData in
        // setupObservers.
        initialDataVm.getOTPLength()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick from writing to the binding after destruction; the receiver is
        // unregistered only if onOTPReceived has not already done so and set it to null.
        countDownTimer?.cancel()
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        activationVm.clearData()
    }

    @SuppressLint("StringFormatInvalid")
    fun startOtpTimer() = with(mBinding) {
        activationVm.token.value = ""
        avtFgAvtTkOtpTimer.visibility = View.VISIBLE
        avtFgAvtTkResend.visibility = View.GONE

        val timer: Long = (timerSeconds * 1000).toLong()

        // Replaces the stored timer without cancelling the old one; onResume calls stopOtpTimer
        // first so that only one countdown updates the label.
        countDownTimer = object : CountDownTimer(timer, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.avtFgAvtTkOtpTimer.text = getString(
                    R.string.label_retry_otp, "${millisUntilFinished / 1000}"
                )
            }

            override fun onFinish() {
                avtFgAvtTkOtpTimer.visibility = View.GONE
                avtFgAvtTkResend.visibility = View.VISIBLE
            }
        }.start()
    }

    open fun fetchUsername(){}

    override fun onResume() {
        super.onResume()
        // Coming back to the screen cancels the running countdown and starts a full one.
        stopOtpTimer()
        startOtpTimer()
        activationVm.fetchUsername()
    }

    private fun proceedToAccountDetails(){
        activationVm.token.value = ""
        // The same 400 ms delay as the other screen changes; nothing loads if the fragment has
        // left its activity by then.
        Handler(Looper.getMainLooper()).postDelayed({
            (activity as? BaseActivationActivityV6)?.loadFragment("PERSONAL_DETAILS")
        }, 400L)
    }

    private fun startSMSListener() {
        try {
            // Drops any earlier receiver so that a second length delivery doesn't leave two
            // registered.
            smsReceiver?.let { requireContext().unregisterReceiver(it) }
            smsReceiver = SMSReceiver(otpLength).apply {
                setOTPListener(this@ActivationTokenFragmentV6)
            }

            val intentFilter = IntentFilter().apply {
                addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            }

            requireContext().registerReceiver(smsReceiver, intentFilter)

            // Get an instance of SmsRetrieverClient, used to start listening for a matching SMS message.
            val client = SmsRetriever.getClient(requireContext())

            // Starts SmsRetrieverClient, which waits for a matching SMS message.
            val task: Task<Void> = client.startSmsRetriever()

            // The result of starting the retriever isn't acted on; if it fails, the code is still
            // typed by hand.
            task.addOnSuccessListener { }
            task.addOnFailureListener { }
        } catch (e: Exception) {
            // Any failure while registering or starting the retriever is only logged, and manual
            // entry still works.
            Logger.error(e)
        }
    }

    override fun onOTPReceived(otp: String) {
        // A code of the wrong length is ignored, but the receiver is removed either way, so no
        // later SMS is read until startSMSListener runs again.
        if (otp.length == otpLength) setOTPcode(otp)
        // The receiver was registered on the context in startSMSListener, so it is unregistered
        // there.
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        // Cleared so that onDestroy doesn't unregister the same receiver a second time.
        smsReceiver = null
    }

    override fun onOTPTimeOut() {}

    override fun onOTPReceivedError(error: String) {}

    /**
     * With otpLength 6, an empty field gives the required error, "1234" gives the length error,
     * and "123456" goes on to verification.
     */
    private fun validateActivationTokenAndProceed() {
        // The keyboard is hidden first so it doesn't cover the error dialog.
        hideKeyboard()

        if (TextUtils.isEmpty(mBinding.avtFgAvtTkOtpView.text.toString())) {
            NotificationUtils.errorDialog(requireContext(), getString(R.string.error_otp_required))
        } else if (mBinding.avtFgAvtTkOtpView.text.toString().length < otpLength) {
            NotificationUtils.errorDialog(requireContext(), getString(R.string.error_invalid_otp_length))
        } else verifyActivationToken()
    }

    /**
     * Open so subclasses can change the call; the outcome arrives through the verifyToken
     * observers.
     */
    protected open fun verifyActivationToken() {
        activationVm.run {
            verifyActivationToken()
        }
    }

    fun stopOtpTimer() {
        countDownTimer?.cancel()
    }

    /**
     * The outcome arrives through the resendTokenSuccess and resendTokenFailure observers.
     */
    protected open fun resendActivationToken() {
        activationVm.run {
            resendActivationToken()
        }
    }

    private fun setOTPcode(string: String) {
        // Setting the text also fires the watcher from setOtpLength, which hides the keyboard once
        // the code is full.
        mBinding.avtFgAvtTkOtpView.setText(string)
    }

    fun setOtpLength(otpLength: Int) {
        mBinding.avtFgAvtTkOtpView.itemCount = otpLength
        this.otpLength = otpLength

        mBinding.avtFgAvtTkOtpView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val length = s.length

                // Compares against the field on each change, so a later length update is followed;
                // with six digits, the sixth hides the keyboard.
                if (length == this@ActivationTokenFragmentV6.otpLength) hideKeyboard()
            }

            override fun afterTextChanged(s: Editable) {}
        })
    }

    override fun onKeyboardVisibilityChanged(isVisible: Boolean) {
        // Scrolls to the bottom so the lower part of the form stays reachable while the keyboard
        // is open.
        if (isVisible) mBinding.svActivationToken.fullScroll(View.FOCUS_DOWN)
    }

    companion object {
        /**
         * Takes no arguments; the username comes from shared preferences in setupObservers.
         */
        fun getInstance() = ActivationTokenFragmentV6()
    }
}
