/*
 * Collects the card activation token, typed or read from an SMS, and submits it to the activation
 * view model as one of two request types. Once the view exists, the fragment asks InitialDataVm
 * for the OTP length. When that length arrives, it sizes the OTP view, adds a watcher and, if Play
 * services report success, registers an SMSReceiver and starts the SMS Retriever.
 * setTokenFragmentData must run before submitting, since it copies the request fields from the
 * host activity. On success the token and activation id are stored on the host activity and the
 * next step loads.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_activation.activation_steps

import android.annotation.SuppressLint
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.helper.SMSReceiver
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.GravityDrawable
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.card_activation.NbCardBaseActivationActivity
import com.dalbetra.brarilia.android.nb_card.core.vm.NbCardActivationVm
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardActivationTokenBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import org.koin.android.ext.android.inject

open class NbCardActivationTokenFragment : BaseFragment<FragmentNbCardActivationTokenBinding>(),
    KeyboardVisibilityListener, SMSReceiver.OTPReceiveListener {

    /**
     * Non-null only while a receiver is registered on the context, so it doubles as the flag for
     * whether an unregister call is needed.
     */
    private var smsReceiver: SMSReceiver? = null
    private val nbCardActivationVm: NbCardActivationVm by inject()

    private val initialDataVm: InitialDataVm by inject()
    /**
     * Stays 0 until InitialDataVm emits. With 0, the length check in
     * validateActivationTokenAndProceed accepts any non-empty text, even a single digit.
     */
    private var otpLength = 0
    /**
     * These five values stay empty until setTokenFragmentData copies them from the host activity.
     * An empty status routes submission to the self-registration request.
     */
    private var username = ""
    private var cardNumber = ""
    private var expiryDate = ""
    private var challengeToken = ""
    private var status = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = nbCardActivationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(nbCardActivationVm)
        return mBinding.root
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        nbCardActivationVm.loading.observe(this, loadingObs)

        // The SMS listener starts only after the OTP length arrives, because SMSReceiver is built
        // with otpLength. Each new emission replaces the receiver and adds another text watcher.
        initialDataVm.otpLengthLiveData.observe(this) {
            otpLength = it
            setOtpLength(otpLength)
            // The SMS Retriever is a Play services API. Without SUCCESS no listener is started,
            // and the user must type the OTP by hand.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS) {
                startSMSListener()
            }
        }

        // Stores whatever text the OTP view holds, whether typed or filled from the SMS. The casts
        // assume the fragment is hosted by NbCardBaseActivationActivity; any other host throws
        // ClassCastException.
        nbCardActivationVm.cardActivationSuccess.observe(this) { responseModel ->
            (requireContext() as NbCardBaseActivationActivity).setToken(mBinding.avtFgAvtTkOtpView.text.toString())
            (requireContext() as NbCardBaseActivationActivity).setRegistrationId(
                responseModel.activationId
            )
            // The next step loads 400 ms later, unless the fragment has been detached by then.
            Handler().postDelayed({
                (activity as? NbCardBaseActivationActivity)?.loadFragment()
            }, 400)

        }

        nbCardActivationVm.failure.observe(this) { acApiFail ->
            // Cleared once shown, so a view made again does not show the same error again.
            acApiFail ?: return@observe
            NotificationUtils.errorDialog(requireContext(), acApiFail.message)
            nbCardActivationVm.failure.value = null
        }
    }

    @Suppress("DEPRECATION")
    private fun startSMSListener() {
        try {
            // At most one receiver is registered at a time. If any step in this block throws, the
            // exception is only logged and the retriever is not started.
            smsReceiver?.let { requireContext().unregisterReceiver(it) }
            smsReceiver = SMSReceiver(otpLength)
            smsReceiver?.setOTPListener(this)
            val intentFilter = IntentFilter()
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
            // The listener is attached to the context, so it is released in onOTPReceived, when a
            // new one replaces it, or when the view is destroyed.
            requireContext().registerReceiver(smsReceiver, intentFilter)

            /** Initializing the google api client to start listen sms from the server **/
            val client = SmsRetriever.getClient(requireContext())
            // The task's outcome is not acted on, so a failed start leaves manual entry as the
            // only path.
            val task = client.startSmsRetriever()
            task.addOnSuccessListener {
                /** Api successfully started **/
            }
            task.addOnFailureListener {
                /** fail to start api **/
            }
        } catch (e: Exception) {
            Logger.error(e)
        }

    }

    override fun setupViews() {
        mBinding.avtFgAvtTkOtpTimer.run {
            val drawable = GravityDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_help_outline
                )!!
            )
            ViewUtils.setTextViewDrawableStart(
                this,
                drawable,
                -1,
                -1,
                ResourceUtils.getColorFromThemeAttributes(
                    requireContext(),
                    R.attr.colorPrimary
                )
            )
        }

        // The view model's token is reset each time the views are set up.
        nbCardActivationVm.token.value = ""
    }

    override fun setupEventListeners() {
        mBinding.avtFgAvtTkContinue.setOnClickListener {
            validateActivationTokenAndProceed()
        }
    }

    private fun validateActivationTokenAndProceed() {
        // The keyboard is hidden before validation, so error messages are not covered by it.
        hideKeyboard()

        if (TextUtils.isEmpty(mBinding.avtFgAvtTkOtpView.text.toString())) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_otp_required)
            )
            return
        }

        // Only text shorter than otpLength is rejected. With otpLength 6, "1234" shows the
        // invalid-length error and "123456" proceeds. Longer text is not checked here.
        if (mBinding.avtFgAvtTkOtpView.text.toString().length < otpLength) {
            NotificationUtils.showErrorInfo(
                requireContext(),
                getString(R.string.error_invalid_otp_length)
            )
            return
        }

        // The comparison ignores case, so "activation" and "ACTIVATION" both take the password
        // path. Any other status, including an empty one, takes the self-registration path.
        if (status.equals("ACTIVATION", true)) {
            verifyPasswordActivationToken()
        } else {
            verifySelfRegistrationActivationToken()
        }
    }

    private fun verifyPasswordActivationToken() {
        // Sends username, the entered token and status as type under the request name
        // NB_CARD_ACTIVATION_TOKEN.
        val params = mutableMapOf<String, String>()
        params.apply {
            put("username", username)
            put("token", mBinding.avtFgAvtTkOtpView.text.toString())
            put("type", status)
        }
        nbCardActivationVm.cardActivation("NB_CARD_ACTIVATION_TOKEN", params)
    }

    private fun verifySelfRegistrationActivationToken() {
        // The same username value is sent here as mobileNumber, together with the card data and
        // challenge token copied from the host activity.
        val params = mutableMapOf<String, String>()
        params.apply {
            put("mobileNumber", username)
            put("cardNumber", cardNumber)
            put("expiryDate", expiryDate)
            put("challengeToken", challengeToken)
            put("token", mBinding.avtFgAvtTkOtpView.text.toString())
        }
        nbCardActivationVm.cardActivation("NB_CARD_REGISTRATION_REQUEST", params)
    }

    override fun getLayoutId(): Int = R.layout.fragment_nb_card_activation_token

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible)
            mBinding.svActivationToken.fullScroll(130)
    }

    /**
     * Every call adds another watcher and keeps the earlier ones. All of them read the otpLength
     * field, so they act on the latest length.
     */
    fun setOtpLength(otpLength: Int) {
        mBinding.avtFgAvtTkOtpView.setItemCount(otpLength)
        this.otpLength = otpLength
        mBinding.avtFgAvtTkOtpView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Uses the field, not the parameter, so a later length update is honoured. With a
                // length of 6, the keyboard closes as the sixth digit is entered.
                if (charSequence.length == this@NbCardActivationTokenFragment.otpLength) {
                    hideKeyboard()
                }
            }
        })
    }

    override fun onOTPReceived(otp: String) {
        // An OTP of another length is ignored, but the receiver is still unregistered below. No
        // further SMS is read until the OTP length is emitted again.
        if (otp.length == otpLength) {
            setOTPcode(otp)
        }

        if (smsReceiver != null) {
            requireContext().unregisterReceiver(smsReceiver!!)
            smsReceiver = null
        }
    }

    override fun onDestroyView() {
        // A screen left before the SMS arrives keeps no receiver on the context.
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. That case is logged and does not block the view teardown.
            smsReceiver?.let { requireContext().unregisterReceiver(it) }
        } catch (e: IllegalArgumentException) {
            Logger.error(e)
        }
        smsReceiver = null
        super.onDestroyView()
    }

    override fun onOTPReceivedError(error: String) {
    }

    override fun onOTPTimeOut() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result is not returned here; it comes back through the otpLengthLiveData observer,
        // which sizes the view and starts the SMS listener.
        initialDataVm.getOTPLength()
    }

    private fun setOTPcode(otp: String) {
        mBinding.avtFgAvtTkOtpView.setText(otp)
    }

    /**
     * This method needs a created view because it writes to mBinding. It also needs the
     * NbCardBaseActivationActivity host, whose values it copies.
     */
    fun setTokenFragmentData() {
        username = (requireContext() as NbCardBaseActivationActivity).username
        cardNumber = (requireContext() as NbCardBaseActivationActivity).cardNumber
        expiryDate = (requireContext() as NbCardBaseActivationActivity).expiryDate
        challengeToken = (requireContext() as NbCardBaseActivationActivity).challengeToken
        status = (requireContext() as NbCardBaseActivationActivity).status

        // Puts the username into the description, so the user sees where the token was sent.
        mBinding.avtFgAvtTkDescription.text = getString(R.string.nb_avt_token_sent_description, username)
    }

    companion object {
        /**
         * Each access builds a new fragment; no instance is shared between callers.
         */
        val instance: NbCardActivationTokenFragment
            get() = NbCardActivationTokenFragment()
    }
}
