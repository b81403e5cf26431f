/*
 * A fragment that takes a mobile-number username, asks for phone-state and SMS permissions, and
 * sends the number to ActivationVmV6 for validation. It then reacts to the view model's LiveData
 * events by showing the terms dialog, moving to the token screen, or starting SMS verification.
 * SMS verification either sends the activation text straight through SmsManager, or saves its
 * state to SharedPreferences and opens the messaging app. A deep-link launch or a later onResume
 * reads that state back and posts the SMS validation. onCreate must restore the saved flags before
 * onCreateView checks them.
 */
package com.dalbetra.brarilia.android.activation.username

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CountryCodeWithImage
import com.dalbetra.banksmart.android.core.domain.model.CustomerAccountSetupApi
import com.dalbetra.banksmart.android.core.helper.KeyboardVisibilityListener
import com.dalbetra.banksmart.android.core.sim.SimChooserBottomSheet
import com.dalbetra.banksmart.android.core.utils.Event
import com.dalbetra.banksmart.android.core.utils.FlagDrawable
import com.dalbetra.banksmart.android.core.utils.GenericTextWatcher
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.banksmart.android.core.vm.countrycodewithimage.CountryCodeWithImageVm
import com.dalbetra.brarilia.android.activation.ActivationContainerActivityV6Variant
import com.dalbetra.brarilia.android.activation.ActivationVmV6
import com.dalbetra.brarilia.android.activation.BaseActivationActivityV6
import com.dalbetra.brarilia.android.activation.BaseDynamicContentFragmentV6
import com.dalbetra.brarilia.android.activation.R
import com.dalbetra.brarilia.android.activation.databinding.FragmentActivationUsernameV6Binding
import com.dalbetra.brarilia.android.activation.termsandcondition.TermsAndConditionsDialogV6
import com.google.gson.Gson
import org.koin.android.ext.android.inject
import unnamed.CountryCodeBottomSheet

/**
 * Open so that subclasses can override the SMS, status-check and validation hooks.
 * SharedPreferences is the shared state that lets a flow started before leaving the app finish
 * after returning.
 */
open class ActivationUsernameFragmentV6 : BaseDynamicContentFragmentV6<FragmentActivationUsernameV6Binding>(),
    KeyboardVisibilityListener {

    protected val activationVm by inject<ActivationVmV6>()

    protected val gson by inject<Gson>()
    protected val sharedPreferences by inject<SharedPreferences>()
    /**
     * The preference key under which composeSmsMessage saves the typed number.
     * makePostSmsVerificationApiCall requires this key before it restores the number.
     */
    protected val smsActivationUsername = "smsActivationUsername"

    /**
     * Loaded from the ACTIVATION_USERNAME preference in onCreate.
     */
    private var mobileNumber: String = ""

    private val countryCodeWithImageVm by inject<CountryCodeWithImageVm>()
    private var countryCodeWithImage: MutableList<CountryCodeWithImage> = mutableListOf()
    /**
     * Set only when the user picks an entry in the country-code sheet, so it stays empty until
     * then.
     */
    private var countryCode: String = ""
    private var countryFlag: String = ""
    private var flagDrawable: FlagDrawable = FlagDrawable("")

    /**
     * Assigned in onCreate when saved JSON exists, in validateUsingSms, and in
     * makePostSmsVerificationApiCall. It must be assigned before any of these is read, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var customerAccountSetupApi: CustomerAccountSetupApi
    private var isSmsVerificationFromDeepLinkUrl = false

    /**
     * Epoch milliseconds at which the manual SMS flow began; 0 means no flow is pending.
     */
    protected var smsInitiateTime = 0L
    private lateinit var termsAndConditionDialog: TermsAndConditionsDialogV6
    /**
     * True from the hand-off to the messaging app until makePostSmsVerificationApiCall runs.
     */
    protected var waitingForSmsVerification = false

    override fun getLayoutId(): Int =
        R.layout.fragment_activation_username_v6

    /**
     * Nothing is saved and no intent starts until the user taps OK. All state is written before
     * the messaging app opens, so a recreated fragment can restore it in onCreate.
     */
    open fun composeSmsMessage(smsMsg: String?, phoneNumber: String) {
        NotificationUtils.getInfoDialog(
            requireContext(),
            getString(R.string.cr_sms_verification_info)
        )
            .setPositiveButton("OK") { di, _ ->
                di.dismiss()
                // The setup object is stored as JSON so it outlives this instance. onCreate and
                // makePostSmsVerificationApiCall read it back.
                val cloudString = gson.toJson(customerAccountSetupApi)
                sharedPreferences.edit().putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", cloudString)
                    .apply()
                // The same typed number is saved under three keys. Only this key gates the restore
                // in makePostSmsVerificationApiCall; onCreate clears activationMobileNumber and
                // reads ACTIVATION_USERNAME.
                sharedPreferences.edit()
                    .putString(
                        smsActivationUsername,
                        mBinding.etActivationMobileNumber.text.toString()
                    )
                    .apply()
                sharedPreferences.edit()
                    .putString(
                        "activationMobileNumber",
                        mBinding.etActivationMobileNumber.text.toString()
                    ).apply()

                sharedPreferences.edit {
                    putString(
                        "ACTIVATION_USERNAME",
                        mBinding.etActivationMobileNumber.text.toString()
                    )
                    // validateUsingSms sets these two fields before it calls this method, so they
                    // are saved as true and as the start time.
                    putBoolean(
                        "waitingForSmsVerification",
                        waitingForSmsVerification
                    )
                    putLong(
                        "smsInitiateTime",
                        smsInitiateTime
                    )
                }
                // By default this writes "activationState" as the status. onCreate and
                // clearPreferences later reset the status to an empty string.
                saveSmsVerificationDeepLinkState()
                val uri = Uri.parse("smsto:$phoneNumber")
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                // smsVerificationNewDevice decides whether the body goes in EXTRA_TEXT or in the
                // "sms_body" extra.
                if (requireContext().smsVerificationNewDevice()) {
                    intent.putExtra(Intent.EXTRA_TEXT, smsMsg)
                } else {
                    intent.putExtra("sms_body", smsMsg)
                }
                startActivityForResult(intent, 1)
            }
            .show()
    }

    override fun addExtraValidation() {

    }

    override fun addExtraViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The deep-link flag stays false unless the arguments contain the key, as
        // getInstance(Boolean) sets.
        arguments?.let {
            if (it.containsKey(IS_SMS_VERIFICATION_FROM_DEEP_LINK_URL)) {
                isSmsVerificationFromDeepLinkUrl =
                    it.getBoolean(IS_SMS_VERIFICATION_FROM_DEEP_LINK_URL)
            }
        }
        // Every creation clears the status and activationMobileNumber keys before the pending-SMS
        // state is read.
        sharedPreferences.edit().putString("smsVerificationStatus", "").apply()
        sharedPreferences.edit().putString("activationMobileNumber", "")
            .apply()
        mobileNumber = sharedPreferences.getString("ACTIVATION_USERNAME", "")!!
        // When a key is missing, the current field values (false and 0) serve as defaults.
        waitingForSmsVerification = sharedPreferences.getBoolean(
            "waitingForSmsVerification", waitingForSmsVerification
        )
        smsInitiateTime =
            sharedPreferences.getLong("smsInitiateTime", smsInitiateTime)

        val json = sharedPreferences.getString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "")
        // An empty or missing JSON string leaves customerAccountSetupApi unassigned.
        if (!json.isNullOrEmpty()) {
            customerAccountSetupApi = Gson().fromJson(json, CustomerAccountSetupApi::class.java)
        }

        // The list is loaded only when the flag is on; the observer in setupObservers receives it.
        if (ApplicationConfiguration.enableCountryCodeInUsername) {
            countryCodeWithImageVm.countryCodeWithImage()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentActivationUsernameV6Binding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        // The binding must exist before the deep-link check below, because
        // makePostSmsVerificationApiCall writes into its text field.
        mBinding.vm = activationVm
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(activationVm)
        // Both a deep-link launch and a pending flag restored in onCreate are needed. The call
        // sets waitingForSmsVerification to false, so the following onResume does not post a
        // second time.
        if (isSmsVerificationFromDeepLinkUrl && waitingForSmsVerification) {
            makePostSmsVerificationApiCall()
        }
        return mBinding.root
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Only reacts when the keyboard appears; hiding it leaves the scroll position alone.
        if (visible)
            mBinding.svFragmentActivation.fullScroll(130)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 7 is the request code passed by checkPermissionAndProceed.
        if (requestCode == 7) {
            // Only grantResults[0], the READ_PHONE_STATE entry in the requested order, decides the
            // outcome. An empty array, as from a cancelled request, goes to the error branch.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                makeParametersAndCheckActivationStatus()
            } else {
                NotificationUtils.showErrorInfo(
                    requireContext(),
                    getString(R.string.msg_permission_denied)
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        postSMSVerification()
    }

    /**
     * Posts only if a flow is pending and more than 1000 ms have passed. For example, with a start
     * at 10000, a resume at 10500 gives 500 and does nothing, while a resume at 11200 gives 1200
     * and posts.
     */
    open fun postSMSVerification() {
        if (waitingForSmsVerification) {
            if (smsInitiateTime != 0L && (System.currentTimeMillis() - smsInitiateTime) > 1000L) {
                makePostSmsVerificationApiCall()
            }
        }
    }

    protected open fun saveSmsVerificationDeepLinkState() {
        sharedPreferences.edit { putString("smsVerificationStatus", "activationState") }
    }

    override fun setupEventListeners() {
        mBinding.btnContinue.setOnClickListener {
            validateDataAndProceed()
        }
        mBinding.etActivationMobileNumber.addTextChangedListener(
            GenericTextWatcher(
                mBinding.etActivationMobileNumberWrapper
            )
        )
        // The country picker is wired up only when country codes are enabled. The callback
        // requires dial_code and flag to be non-null.
        if (ApplicationConfiguration.enableCountryCodeInUsername) {
            mBinding.etActivationMobileNumberWrapper.setStartIconOnClickListener {
                hideKeyboard()
                CountryCodeBottomSheet(countryCodeWithImage as ArrayList<CountryCodeWithImage>) {
                    mBinding.etActivationMobileNumberWrapper.prefixText = it.dial_code
                    flagDrawable = FlagDrawable(it.flag!!)
                    mBinding.etActivationMobileNumberWrapper.startIconDrawable = flagDrawable
                    countryCode = it.dial_code!!
                    countryFlag = it.flag!!
                }.showNow(childFragmentManager, CountryCodeBottomSheet::class.java.simpleName)
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        // Both view models drive the same loading observer.
        activationVm.loading.observe(this, loadingObs)
        countryCodeWithImageVm.loading.observe(this, loadingObs)

        // The Event is handed on whole; activationStatusSuccess consumes its content.
        activationVm.activationStatusSuccess.observe(this) {
            it?.let { activationStatusSuccess(it) }
        }
        activationVm.activationStatusFailure.observe(this) {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(
                    requireContext(),
                    it.message
                )
            }
        }
        activationVm.generateTokenSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                // After 400 ms the host loads "TOKEN". A host that is not a
                // BaseActivationActivityV6 is ignored by the safe cast.
                Handler(Looper.getMainLooper()).postDelayed({
                    (activity as? BaseActivationActivityV6)?.loadFragment(
                        "TOKEN"
                    )
                }, 400)
            }
        }
        activationVm.generateTokenFailure.observe(this) {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(
                    requireContext(),
                    it.message
                )
            }
        }
        activationVm.showTermsAndCondition.observe(this) {
            it?.getContentIfNotHandled()?.let {
                // termsAndConditionsAccepted reads this lateinit dialog, so it works only after
                // this event has fired.
                termsAndConditionDialog = TermsAndConditionsDialogV6.instance
                termsAndConditionDialog.show(childFragmentManager, TermsAndConditionsDialogV6.TAG)
            }
        }
        activationVm.validateUsingSms.observe(this) {
            it?.getContentIfNotHandled()?.let {
                validateUsingSms(it)
            }
        }

        // Unlike the other observers, this one is tied to the view's lifecycle.
        countryCodeWithImageVm.countryCodeWithImage.observe(viewLifecycleOwner) {
            countryCodeWithImage = it
            if(it.isNotEmpty()) {
                // Preselect the +977 dial code and its flag
                for (data in it) {
                    // Every matching entry is applied, so the last match wins. countryCode is not
                    // set here, so the username is still built without a prefix.
                    if (data.dial_code?.contains("+977") == true) {
                        mBinding.etActivationMobileNumberWrapper.prefixText = data.dial_code
                        flagDrawable = FlagDrawable(data.flag!!)
                        mBinding.etActivationMobileNumberWrapper.startIconDrawable = flagDrawable
                    }
                }
            }
        }
    }

    override fun setupViews() {
        // Written on every setupViews, which marks the SMS validation type as activation.
        sharedPreferences.edit().putString(
            "SMS_VALIDATION_ACTIVATION_TYPE",
            "ACTIVATION"
        ).apply()
        backBtnVisibility()
        // The length limit applies only without country codes, so a prefixed number is not capped.
        if (!ApplicationConfiguration.enableCountryCodeInUsername) {
            mBinding.etActivationMobileNumber.filters =
                arrayOf(InputFilter.LengthFilter(ApplicationConfiguration.loginPhoneNumberLength))
        }
    }

    /**
     * Called by the terms dialog; dismisses it and asks the view model for an OTP.
     */
    fun termsAndConditionsAccepted() {
        termsAndConditionDialog.dismiss()
        activationVm.generateOTP()
    }

    protected fun validateDataAndProceed() {
        hideKeyboard()
        // An empty username shows the required-field error and focuses the field. Otherwise the
        // flow goes on to the permission request.
        if (activationVm.isUserNameEmpty()) {
            mBinding.etActivationMobileNumberWrapper.isErrorEnabled = true
            mBinding.etActivationMobileNumberWrapper.error = getString(R.string.error_required)
            mBinding.etActivationMobileNumber.requestFocus()
        } else
            fieldsValidated()
    }

    protected open fun validateUsingSms(customerAccountSetupApi: CustomerAccountSetupApi) {
        // For example, an activationCode of 123456 gives "ACT 123456".
        val message = "ACT ${customerAccountSetupApi.activationCode}"
        // Automatic sending needs both flags and SEND_SMS permission. On API 22 and higher the
        // user picks a SIM, and below that the default manager is used.
        if (ApplicationConfiguration.enableSmsActivationControl && ApplicationConfiguration.enableAutoSMS) {
            if (PermissionUtils.hasSendSmsPermission(requireContext())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    val bottomSheet = SimChooserBottomSheet { subscriptionId ->
                        SmsManager.getSmsManagerForSubscriptionId(subscriptionId).sendTextMessage(
                            ApplicationConfiguration.shortCode,
                            null,
                            message,
                            null,
                            null
                        )
                        // Validation posts right after sendTextMessage returns, because no sent or
                        // delivery intent is waited on.
                        smsValidation(customerAccountSetupApi)
                    }
                    bottomSheet.showNow(childFragmentManager, "sim_chooser")
                } else {
                    val smsManager = SmsManager.getDefault()
                    smsManager.sendTextMessage(
                        ApplicationConfiguration.shortCode,
                        null,
                        message,
                        null,
                        null
                    )
                    smsValidation(customerAccountSetupApi)
                }
                // The return skips the manual path, so automatic sending never sets
                // waitingForSmsVerification.
                return
            }
        }
        // These fields must be set before composeSmsMessage, because its OK handler saves them and
        // serializes customerAccountSetupApi.
        smsInitiateTime = System.currentTimeMillis()
        this.customerAccountSetupApi = customerAccountSetupApi
        waitingForSmsVerification = true
        composeSmsMessage(message, ApplicationConfiguration.shortCode!!)
    }

    protected open fun activationStatusSuccess(customerAccountSetupApi: Event<CustomerAccountSetupApi>) {
        // The event is consumed once. The container activity is started with CLEAR_TOP, and the
        // host context must be an Activity for the transition cast.
        customerAccountSetupApi.getContentIfNotHandled()?.let {
            val intent = Intent(context, ActivationContainerActivityV6Variant::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            requireContext().startActivity(intent)
            (context as Activity).overridePendingTransition(
                android.R.anim.slide_in_left,
                android.R.anim.slide_out_right
            )
        }
    }

    protected open fun checkActivationStatus(requestData: Map<String, Any>) {
        activationVm.validateUsername(requestData)
    }

    protected fun fieldsValidated() {
        checkPermissionAndProceed()
    }

    /**
     * For example, "+91" with "9876543210" gives "919876543210", while "+977" or an unpicked empty
     * code gives "9876543210".
     */
    protected open fun makeParametersAndCheckActivationStatus() {
        val requestData = mutableMapOf<String, Any>()
        if (ApplicationConfiguration.enableCountryCodeInUsername) {
            val code = countryCode.replace("+", "")
            if (code != "977") {
                requestData["username"] =
                    code + mBinding.etActivationMobileNumber.text
            } else {
                requestData["username"] =
                    mBinding.etActivationMobileNumber.text.toString()
            }
        } else {
            requestData["username"] =
                mBinding.etActivationMobileNumber.text.toString()
        }
        checkActivationStatus(requestData)
    }

    /**
     * Resets only the flag, status and time. The saved JSON and username keys are handled in
     * makePostSmsVerificationApiCall.
     */
    protected fun clearPreferences() {
        sharedPreferences.edit {
            putBoolean(
                "waitingForSmsVerification",
                false
            )
            putString(
                "smsVerificationStatus",
                ""
            )
            putLong("smsInitiateTime", 0L)
        }
    }

    protected open fun makePostSmsVerificationApiCall() {
        // Clearing first stops onResume or a deep-link launch from repeating the post.
        clearPreferences()
        if (sharedPreferences.contains("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON") && sharedPreferences.contains(
                smsActivationUsername
            )
        ) {
            val customerAccountSetupApiString =
                sharedPreferences.getString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "")
            val activationMobileNumber =
                sharedPreferences.getString(smsActivationUsername, "")
            // When both saved values are present, this restores the setup object, fills the field
            // and the view model's username, and blanks the keys. Otherwise it posts whatever
            // customerAccountSetupApi already holds.
            if (!customerAccountSetupApiString.isNullOrEmpty() && !activationMobileNumber.isNullOrEmpty()) {
                customerAccountSetupApi = gson.fromJson(
                    customerAccountSetupApiString,
                    CustomerAccountSetupApi::class.java
                )
                activationVm.username.value = activationMobileNumber
                mBinding.etActivationMobileNumber.setText(activationMobileNumber)
                // Keys are blanked rather than removed, so contains stays true and a later call
                // reaches the inner else branch.
                sharedPreferences.edit().putString("SMS_CUSTOMER_ACCOUNT_SETUP_API_JSON", "")
                    .apply()
                sharedPreferences.edit().putString(smsActivationUsername, "").apply()
                waitingForSmsVerification = false
                activationVm.postSmsValidation(customerAccountSetupApi)
            } else {
                waitingForSmsVerification = false
                activationVm.postSmsValidation(customerAccountSetupApi)
            }
        } else {
            waitingForSmsVerification = false
            activationVm.postSmsValidation(customerAccountSetupApi)
        }
    }

    protected fun checkPermissionAndProceed() {
        hideKeyboard()
        // The results arrive in onRequestPermissionsResult under request code 7.
        requestPermissions(
            arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.SEND_SMS
            ),
            7
        )
    }

    protected fun backBtnVisibility() {
    }

    /**
     * Default hook after an automatic SMS send; it posts validation right away.
     */
    protected open fun smsValidation(customerAccountSetupApi: CustomerAccountSetupApi) {
        activationVm.postSmsValidation(customerAccountSetupApi)
    }

    companion object {
        const val IS_SMS_VERIFICATION_FROM_DEEP_LINK_URL = "isSmsVerificationFromDeepLinkUrl"

        fun getInstance() = ActivationUsernameFragmentV6()

        /**
         * Puts the deep-link flag in the arguments, which onCreate reads.
         */
        fun getInstance(isSmsVerificationFromDeepLinkUrl: Boolean): ActivationUsernameFragmentV6 {
            val fragment = ActivationUsernameFragmentV6()
            val bundle = Bundle()
            bundle.putBoolean(
                IS_SMS_VERIFICATION_FROM_DEEP_LINK_URL,
                isSmsVerificationFromDeepLinkUrl
            )
            fragment.arguments = bundle
            return fragment
        }
    }
}
