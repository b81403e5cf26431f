/*
 * Runs the OTP step of customer registration. On view creation it asks InitialDataVm for the OTP
 * length and starts the resend countdown. When the length arrives, it sizes the OTP view and, if
 * Google Play services is available, listens for a retrieved SMS to auto-fill a code of exactly
 * that length. Submit validates the input and calls register, and the view model's LiveData
 * results either advance the host or show error dialogs. The fields otpLength, smsReceiver and
 * otpTimer are shared across these callbacks, and onDestroyView cancels the timer and unregisters
 * the receiver.
 */
package app.registration

import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import com.dalbetra.banksmart.android.appcore.components.customerregistration.BackPressHost
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.AppConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.model.CustomerRegistrationApi
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.vm.customerregistration.CustomerRegistrationVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import org.koin.android.ext.android.getKoin
import app.databinding.CustomerRegistrationOtpBinding
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.auth.api.phone.SmsRetriever

class RegistrationOtpFragment : BaseFragment<CustomerRegistrationOtpBinding>(),
        SMSReceiver.OTPReceiveListener {

    /**
     * Each dependency is fetched from Koin on first access, with no qualifier and no parameters.
     */
    private val registrationVm: CustomerRegistrationVm by lazy {
        getKoin().get<CustomerRegistrationVm>(CustomerRegistrationVm::class, null, null)
    }
    private val initialDataVm: InitialDataVm by lazy {
        getKoin().get<InitialDataVm>(InitialDataVm::class, null, null)
    }
    private val appConfig: AppConfig by lazy {
        getKoin().get<AppConfig>(AppConfig::class, null, null)
    }

    /**
     * Stays 0 until InitialDataVm reports a length, so until then validateFields rejects only
     * empty input.
     */
    private var otpLength = 0
    private var smsReceiver: SMSReceiver? = null
    private var otpTimer: CountDownTimer? = null

    /**
     * The host context must implement BackPressHost, or the cast throws.
     */
    private fun onBackClick(v: View?) {
        hideKeyboard()
        (requireContext() as BackPressHost).onBackPressed()
    }

    private fun onSubmitClick(v: View?) {
        if (validateFields()) {
            hideKeyboard()
            registrationVm.register(mBinding.otpView.text.toString())
        }
    }

    /**
     * The timer starts first and hides nextButton, so resend cannot be tapped again until the
     * countdown finishes.
     */
    private fun onResendClick(view: View?) {
        startOtpTimer()
        registrationVm.token.value = ""
        registrationVm.resendOTP()
    }

    private fun onLoginClick(view: View?) {
        Router.getInstance(requireContext())
            .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
    }

    /**
     * A failed token request restarts the countdown, which hides resend for another full interval.
     */
    private fun showGenerateTokenError(customerRegistrationApi: CustomerRegistrationApi) {
        NotificationUtils.errorDialog(requireContext(), customerRegistrationApi.message)
        startOtpTimer()
    }

    private fun showRegisterError(customerRegistrationApi: CustomerRegistrationApi) {
        NotificationUtils.errorDialog(requireContext(), customerRegistrationApi.message)
    }

    private fun onOtpLengthReceived(otpLength: Int) {
        this.otpLength = otpLength
        setOtpLength(otpLength)
        // SMS retrieval needs Google Play services to be available
        val playServicesAvailability = GoogleApiAvailability.getInstance()
        val status = playServicesAvailability.isGooglePlayServicesAvailable(requireContext())
        // Without Play services no SMS listener starts, and the user types the code manually.
        if (status == ConnectionResult.SUCCESS) {
            startSMSListener()
        }
    }

    private fun setOtpLength(otpLength: Int) {
        // Number of digits in OTP
        mBinding.otpView.setItemCount(otpLength)
        this.otpLength = otpLength
    }

    /**
     * For example, with resendOTPCodeTimeInSeconds of 30 the timer runs 30000 ms and ticks each
     * second, and integer division makes the message show whole seconds left. Cancelling any
     * running timer first keeps two timers from switching the views' visibility against each
     * other.
     */
    private fun startOtpTimer() {
        mBinding.messageText.visibility = View.VISIBLE
        mBinding.nextButton.visibility = View.GONE
        // The multiplication is done in Int and only then widened to Long.
        val timerTime = (appConfig.resendOTPCodeTimeInSeconds * 1000).toLong()
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(timerTime, 1000L) {
            override fun onFinish() {
                mBinding.messageText.visibility = View.GONE
                mBinding.nextButton.visibility = View.VISIBLE
            }

            override fun onTick(millisUntilFinished: Long) {
                mBinding.messageText.text = requireContext().getString(R.string.otp_resend_timer, "" + millisUntilFinished / 1000)
            }
        }.start()
    }

    /**
     * Any exception is logged and not rethrown. In that case smsReceiver may already be assigned,
     * and unregisterSmsReceiver still clears it later.
     */
    private fun startSMSListener() {
        try {
            smsReceiver = SMSReceiver(otpLength)
            smsReceiver!!.setOTPListener(this)

            val intentFilter = IntentFilter()
            intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
            // Passing the SEND permission limits delivery to broadcasters that hold that
            // permission.
            requireContext().registerReceiver(
                smsReceiver,
                intentFilter,
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null
            )

            // Start listening for retrieved SMS broadcasts
            val smsClient = SmsRetriever.getClient(requireContext())
            val task = smsClient.startSmsRetriever()
            task.addOnSuccessListener { v: Void? -> onSmsSuccess(v) }
            task.addOnFailureListener { e: Exception -> onSmsFailure(e) }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * With otpLength 6, "" fails with empty_otp, "1234" fails with short_otp, and codes of 6 or
     * more characters pass.
     */
    private fun validateFields(): Boolean {
        if (TextUtils.isEmpty(mBinding.otpView.text.toString())) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.empty_otp))
            return false
        } else if (mBinding.otpView.text.toString().length < otpLength) {
            NotificationUtils.showErrorInfo(requireContext(), getString(R.string.short_otp))
            return false
        }
        return true
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is used only after the base implementation has run.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = registrationVm
        mBinding.lifecycleOwner = this
        // Registers the view model so it receives this fragment's lifecycle events.
        lifecycle.addObserver(registrationVm)
        return mBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.customer_registration_otp
    }

    override fun setupViews() {
        registrationVm.token.value = ""
    }

    override fun setupEventListeners() {
        mBinding.backButton.setOnClickListener { v: View? ->
            onBackClick(v)
        }
        mBinding.submitButton.setOnClickListener { v: View? ->
            onSubmitClick(v)
        }
        mBinding.nextButton.setOnClickListener { view: View? -> onResendClick(view) }

        mBinding.logoImage.setOnClickListener { view: View? -> onLoginClick(view) }
    }

    /**
     * Every observer is tied to this fragment's lifecycle, and each LiveData routes to a single
     * handler.
     */
    override fun setupObservers() {
        registrationVm.loading.observe(this, loadingObs)
        registrationVm.generateTokenSuccess.observe(this) { api: CustomerRegistrationApi ->
            onGenerateTokenSuccess(
                api
            )
        }
        registrationVm.generateTokenFailure.observe(this) { api: CustomerRegistrationApi ->
            showGenerateTokenError(
                api
            )
        }
        registrationVm.registerSuccess.observe(
            this
        ) { api: CustomerRegistrationApi -> onRegisterSuccess(api) }
        registrationVm.registerFailure.observe(this) { api: CustomerRegistrationApi ->
            showRegisterError(
                api
            )
        }
        initialDataVm.otpLengthLiveData.observe(this) { length: Int -> onOtpLengthReceived(length) }
    }

    private fun onGenerateTokenSuccess(api: CustomerRegistrationApi) {}

    private fun onRegisterSuccess(api: CustomerRegistrationApi) {
        (requireContext() as BackPressHost).next()
    }

    private fun onSmsSuccess(v: Void?) {}

    private fun onSmsFailure(e: Exception) {}

    /**
     * A code of any other length is ignored. The receiver is unregistered after any result, error
     * or timeout, so each listener delivers at most one code.
     */
    override fun onOTPReceived(otp: String) {
        if (otp.length == otpLength) {
            setOTPCode(otp)
        }
        unregisterSmsReceiver()
    }

    override fun onOTPReceivedError(error: String) {
        unregisterSmsReceiver()
    }

    override fun onOTPTimeOut() {
        unregisterSmsReceiver()
    }

    /**
     * Nulling the field makes repeat calls, such as the one in onDestroyView, do nothing.
     */
    private fun unregisterSmsReceiver() {
        smsReceiver?.let { requireContext().unregisterReceiver(it) }
        smsReceiver = null
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the binding after the view is
     * gone.
     */
    override fun onDestroyView() {
        otpTimer?.cancel()
        otpTimer = null
        unregisterSmsReceiver()
        super.onDestroyView()
    }

    private fun setOTPCode(otp: String) {
        mBinding.otpView.setText(otp)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The length request goes out before the countdown starts, and the SMS listener waits for
        // that length to arrive.
        initialDataVm.getOTPLength()
        startOtpTimer()
    }

    companion object {
        fun create(): RegistrationOtpFragment {
            return RegistrationOtpFragment()
        }
    }
}
