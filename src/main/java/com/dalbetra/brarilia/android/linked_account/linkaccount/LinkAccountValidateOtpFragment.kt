/*
 * Runs the one-time-password step of account linking: it reads the code, checks it and sends it to
 * LinkAccountVm, and it handles resending the code behind a countdown. onViewCreated asks
 * InitialDataVm for the code length. otpLengthObs then sizes the input and, when Play services is
 * available, registers an SMSReceiver and starts the SMS Retriever. A received code of the right
 * length is written into linkAccountVm.otpToken, which validateFields checks before Continue calls
 * validateToken. A verify success waits 400 ms and asks LinkAccountContainerActivity to load the
 * next fragment. A resend success restarts the countdown that hides the resend button.
 */
package com.dalbetra.brarilia.android.linked_account.linkaccount

import android.app.Activity
import android.content.IntentFilter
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

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.LinkAccountApi
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.linked_account.R
import com.dalbetra.brarilia.android.linked_account.databinding.FragmentLinkAccountValidateOtpBinding

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.GoogleApiAvailability

import org.koin.android.ext.android.inject

class LinkAccountValidateOtpFragment : BaseFragment<FragmentLinkAccountValidateOtpBinding>(), SMSReceiver.OTPReceiveListener {
    /**
     * Read once when the fragment is built and turned into milliseconds in startOtpTimer, so 60
     * gives a 60000 ms countdown that ticks every 1000 ms.
     */
    private val timerSeconds = ApplicationConfiguration.otpTimerInSeconds
    private var smsReceiver: SMSReceiver? = null
    protected val linkAccountVm by inject<LinkAccountVm>()
    private var countDownTimer: CountDownTimer? = null
    protected val initialDataVm by inject<InitialDataVm>()
    /**
     * Stays 0 until otpLengthObs runs, and while it is 0 the length check in validateFields cannot
     * fail.
     */
    protected var mOtpLength: Int = 0

    /**
     * Casts requireContext, so it needs the fragment to be hosted by LinkAccountContainerActivity.
     * The 400 ms post runs on the main looper.
     */
    protected val verifyTokenSuccessObs = Observer<LinkAccountApi> {
        if (it.isSuccess) {
            Handler(Looper.getMainLooper()).postDelayed({
                (requireContext() as LinkAccountContainerActivity).loadFragment()
            }, 400)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_link_account_validate_otp
    }

    override fun setupObservers() {
        initialDataVm.otpLengthLiveData.observe(this, otpLengthObs)
        linkAccountVm.loading.observe(this, loadingObs)
        // Navigation happens only when getContentIfNotHandled returns a non-null value.
        linkAccountVm.verifyTokenSuccess.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                Handler(Looper.getMainLooper()).postDelayed({
                    (requireContext() as LinkAccountContainerActivity).loadFragment()
                }, 400)
            }
        })
        linkAccountVm.verifyTokenFailure.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })
        // The event is not unwrapped, so every emission restarts the countdown, including the
        // latest value that LiveData hands to a new observer.
        linkAccountVm.resendTokenSuccess.observe(this, Observer {
            startOtpTimer()
        })
        linkAccountVm.resendTokenFailure.observe(this, Observer { event ->
            event?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        })
    }

    override fun setupEventListeners() {
        mBinding.btnOtpContinue.setOnClickListener {
            if (validateFields()) {
                hideKeyboard()
                // The request takes its text from etOtp, while validateFields checks
                // linkAccountVm.otpToken.
                val requestData = HashMap<String, Any>()
                requestData["otp"] = mBinding.etOtp.text.toString()
                linkAccountVm.validateToken(requestData)
            }
        }

        mBinding.btnResendOtp.setOnClickListener {
            hideKeyboard()
            // The token is cleared before the resend request so that an earlier code is not kept.
            linkAccountVm.otpToken.value = ""
            linkAccountVm.resendToken()
        }
    }

    override fun setupViews() {

    }

    /**
     * Each call starts a new timer and stores only the latest one in countDownTimer. The countdown
     * text is shown and resend is hidden until onFinish swaps them back.
     */
    fun startOtpTimer() {
        linkAccountVm.otpToken.value = ""
        mBinding.tvOtpTimer.visibility = View.VISIBLE
        mBinding.btnResendOtp.visibility = View.GONE
        countDownTimer = object : CountDownTimer((timerSeconds * 1000).toLong(), 1000) {
            override fun onFinish() {
                mBinding.tvOtpTimer.visibility = View.GONE
                mBinding.btnResendOtp.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59400 ms left shows "59".
                mBinding.tvOtpTimer.text = getString(R.string.label_retry_otp, (millisUntilFinished / 1000).toString())
            }
        }.start()
    }

    fun stopOtpTimer() {
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }

    private fun setOtpLength(otpLength: Int) {
        mBinding.etOtp.setItemCount(otpLength)
        mOtpLength = otpLength
        // Each call adds one more watcher. It hides the keyboard once the text length equals
        // mOtpLength, for example on the sixth digit of a six-digit code.
        mBinding.etOtp.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (charSequence.length == mOtpLength) {
                    hideKeyboard()
                }
            }
        })
    }

    /**
     * The receiver is registered before the retriever starts so that the broadcast is not missed.
     * It is built with the current mOtpLength. Failures of startSmsRetriever reach only empty
     * listeners, and thrown exceptions are only logged.
     */
    private fun startSMSListener() {
        try {
            smsReceiver = SMSReceiver(mOtpLength)
            smsReceiver!!.setOTPListener(this)

            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            requireContext().registerReceiver(smsReceiver, intentFilter)

            val task = SmsRetriever.getClient(requireContext()).startSmsRetriever()
            task.addOnSuccessListener {
            }
            task.addOnFailureListener {
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    private fun setOTPCode(OTPCode: String) {
        linkAccountVm.otpToken.value = OTPCode
    }

    /**
     * An empty token gives the required error. A token shorter than mOtpLength gives the length
     * error: with a length of 6, "1234" fails, while longer input passes.
     */
    private fun validateFields(): Boolean {
        val tokenText = linkAccountVm.otpToken.value.toString()
        if (TextUtils.isEmpty(tokenText)) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_otp_required))
            return false
        } else if (linkAccountVm.otpToken.value.toString().length < mOtpLength) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_invalid_otp_length))
            return false
        }

        return true
    }

    protected val otpLengthObs = Observer<Int> {
        mOtpLength = it
        setOtpLength(it)
        // Zero is ConnectionResult.SUCCESS. Without Play services the code must be typed by hand.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == 0) {
            startSMSListener()
        }
    }

    /**
     * onOTPReceived sets smsReceiver to null after it unregisters it, so the check here avoids
     * unregistering the same receiver twice.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        if (smsReceiver != null) {
            requireContext().unregisterReceiver(smsReceiver)
        }
    }

    override fun onOTPReceived(otp: String) {
        // A code of another length is ignored, but the receiver is still unregistered, so only the
        // first delivered code is handled.
        if (otp.length == mOtpLength) {
            setOTPCode(otp)
        }
        if (smsReceiver != null) {
            // The receiver was registered on the context in startSMSListener, so it is
            // unregistered there.
            requireContext().unregisterReceiver(smsReceiver!!)
            smsReceiver = null
        }
    }

    override fun onBackPressed(activity: Activity) {

    }

    override fun onOTPReceivedError(error: String) {
    }

    override fun onOTPTimeOut() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = linkAccountVm
        mBinding.lifecycleOwner = this
        // Both view models follow the fragment's lifecycle from this point.
        lifecycle.addObserver(linkAccountVm)
        lifecycle.addObserver(initialDataVm)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This request for the length is what later fires otpLengthObs.
        initialDataVm.getOTPLength()
    }

    companion object {
        @JvmStatic
        fun getInstance(): LinkAccountValidateOtpFragment {
            return LinkAccountValidateOtpFragment()
        }
    }
}
