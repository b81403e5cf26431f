/*
 * Collects a transaction PIN, either typed on an on-screen keypad or recovered through a biometric
 * decryption activity, and hands it back as a ConfirmAuthentication. onCreate fixes the PIN length
 * before any view exists, and onViewCreated then chooses between the PIN and biometric containers.
 * Keypad presses edit keypadEntries, and updateView copies those digits into etPin. Submitting, or
 * a successful biometric result from request 401, goes through transactionPinSuccess. That method
 * publishes to authenticationConfirm when it has observers, or else sets the host activity's
 * result and finishes it.
 */
package com.dalbetra.banksmart.android.core.view.authenticate

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentAuthenticationBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.ConfirmAuthentication
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import org.koin.android.ext.android.inject

open class AuthenticationFragment : BaseFragment<FragmentAuthenticationBinding>() {

    protected val biometricSetupVm: BiometricSetupVm by inject()
    /**
     * Digits entered so far, one string per key press. It is created in onCreate, so keypad
     * handlers must not run before then.
     */
    private lateinit var keypadEntries: MutableList<String>
    /**
     * Replaced in onCreate by either the digipass count or 4. It caps keypad input and sets the
     * length at which submit is enabled.
     */
    private var transactionPinCount: Int = 4
    /**
     * Set by setInvalidPin or by an INVALID_TRANSACTION_PIN argument. When true, the next
     * confirmation is tagged with type "ITP".
     */
    private var invalidPin: Boolean = false

    /**
     * An observer here takes precedence over the activity-result path when a PIN is confirmed.
     */
    val authenticationConfirm = MutableLiveData<ConfirmAuthentication?>()
    /**
     * As with authenticationConfirm, an observer here stops the cancel button from finishing the
     * host activity.
     */
    val authenticationCancel = MutableLiveData<Boolean>()

    override fun getLayoutId(): Int = R.layout.fragment_authentication
    override fun setupViews() {}
    override fun setupObservers() {}

    fun setInvalidPin(invalidPin: Boolean) {
        this.invalidPin = invalidPin
    }

    /**
     * Shows the biometric prompt container and removes the PIN container from layout;
     * txnPinLayoutVisibility does the reverse.
     */
    private fun biometricLayoutVisibility() {
        mBinding.biometricContainer.visibility = View.VISIBLE
        mBinding.txnPinContainer.visibility = View.GONE
    }

    private fun onBackSpace() {
        // Backspace on an empty entry is a no-op rather than an index error.
        if (keypadEntries.size == 0) return
        keypadEntries.removeAt(keypadEntries.size - 1)
        updateView()
    }

    /**
     * Appends one digit and refreshes the view, so etPin always mirrors keypadEntries.
     */
    private fun onDigitPressed(digit: String) {
        //there's a maximum length
        if (keypadEntries.size == transactionPinCount) return

        keypadEntries.add(digit)

        updateView()
    }

    /**
     * Clears every digit at once. Returning false leaves the long press unconsumed.
     */
    private fun onLongBackSpace(): Boolean {
        keypadEntries.clear()

        updateView()

        return false
    }

    /**
     * Clears the entered PIN before reporting, so the screen is empty if it is reused. A null pin,
     * for example a missing bio_value, becomes an empty string.
     */
    private fun transactionPinSuccess(pin: String?) {
        mBinding.etPin.text!!.clear()
        keypadEntries.clear()

        var confirmation = ConfirmAuthentication(pin.orEmpty())
        if (invalidPin) {
            confirmation = confirmation.copy(type = "ITP")
            // keypadEntries is already empty here, so this resets etPin and hides the show/hide
            // button.
            updateView()
        }

        if (authenticationConfirm.hasObservers()) {
            authenticationConfirm.value = confirmation
        } else {
            val data = Intent()
                .putExtra("intent_result", confirmation)
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    /**
     * Rebuilds the full PIN text from keypadEntries on each change instead of editing etPin
     * incrementally. For example, entries ["1","2","3"] set etPin to "123".
     */
    private fun updateView() {
        val pin = StringBuilder()

        mBinding.btnShowHidePin.isVisible = keypadEntries.size > 0

        if (keypadEntries.size == 0) {
            mBinding.etPin.setText("")
        } else {
            keypadEntries.forEach {
                pin.append(it)
            }
            mBinding.etPin.setText(pin)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, leaving the current layout as it
        // is.
        if (data != null && resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // biometric decryption request
                401 -> {
                    // When the biometric data has changed, both transaction and login biometrics
                    // are switched off, and bio_value is shown as the error text.
                    if (data.getBooleanExtra("bio_data_changed", false)) {
                        biometricSetupVm.disableBiometricTransaction()
                        biometricSetupVm.disableBiometricAuthentication()
                        NotificationUtils.errorDialog(
                            requireContext(),
                            data.getStringExtra("bio_value")!!
                        )
                    } else {
                        if (data.getBooleanExtra("bio_result", false)) {
                            transactionPinSuccess(data.getStringExtra("bio_value"))
                        } else {
                            // On failure, a non-empty bio_value is shown as is. An empty or absent
                            // value shows the generic fingerprint-changed error, and it also
                            // disables biometrics and re-checks login status.
                            when {
                                data.getStringExtra("bio_value") != null -> {
                                    if (data.getStringExtra("bio_value")!!.isNotEmpty()) {
                                        NotificationUtils.errorDialog(
                                            requireContext(),
                                            data.getStringExtra("bio_value")!!
                                        )
                                    } else {
                                        NotificationUtils.errorDialog(
                                            requireContext(),
                                            getString(R.string.content_fingerprint_data_changed_error)
                                        )
                                        biometricSetupVm.disableBiometrics()
                                        biometricSetupVm.checkBiometricLoginStatus()
                                    }
                                }
                                else -> {
                                    NotificationUtils.errorDialog(
                                        requireContext(),
                                        getString(R.string.content_fingerprint_data_changed_error)
                                    )
                                    biometricSetupVm.disableBiometrics()
                                    biometricSetupVm.checkBiometricLoginStatus()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A Fonepay auth response, when present, decides the count even if the login API
        // disagrees. For example, with a Fonepay response whose digipassEnabled is false, the
        // count is 4 regardless of getLoginApi().
        transactionPinCount = if (LoginSession.getFonepayAuthResponse() != null)
            if (LoginSession.getFonepayAuthResponse()!!.digipassEnabled) ApplicationConfiguration.getDigipassTransactionPinCount() else 4
        else if (LoginSession.getLoginApi().digipassEnabled) ApplicationConfiguration.getDigipassTransactionPinCount() else 4

        // The argument is only an initial capacity. The size cap is enforced in onDigitPressed.
        keypadEntries = ArrayList(transactionPinCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Uses the same precedence as onCreate: the Fonepay flag if that response exists,
        // otherwise the login API flag. The digipass branch always shows the PIN container and
        // never offers biometrics.
        if (LoginSession.getFonepayAuthResponse()?.digipassEnabled ?: LoginSession.getLoginApi().digipassEnabled) {
            mBinding.appCompatTextView.text = String.format(
                getString(R.string.label_authentication_description_8),
                transactionPinCount
            )
            mBinding.etPin.itemCount = transactionPinCount
            // Longer digipass PINs get narrower, closer cells so that, for example, 6 items still
            // fit across the screen.
            if (transactionPinCount > 4) {
                mBinding.etPin.itemHeight = Converter.dpToPx(requireContext(), 40)
                mBinding.etPin.itemWidth = Converter.dpToPx(requireContext(), 28)
                mBinding.etPin.itemSpacing = Converter.dpToPx(requireContext(), 4)
            }
            txnPinLayoutVisibility()
        } else {
            // The biometric prompt may be launched right away, before setupLayout decides which
            // container is visible.
            if (ApplicationConfiguration.getEnablePreDisplayBiometricInAuthentication()) {
                if (biometricSetupVm.isBiometricEnabledTransaction()) retrieveTxnBiometric()
            }
            setupLayout()
        }

        // Starts with an empty field, so submit stays disabled until enough digits are entered.
        mBinding.etPin.setText("")
        setErrorMessage()
    }

    protected fun retrieveTxnBiometric() {
        // On API levels below 23 nothing is launched, and the user stays on the current layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_txn")
                .putExtra("title_app_name", getString(R.string.app_name))
            // The request code 401 must match the branch in onActivityResult.
            startActivityForResult(intent, 401)
        }
    }

    protected fun setErrorMessage() {
        // Fragments made by the no-argument getInstance skip both the error message and the
        // invalid-PIN flag.
        if (arguments == null) return
        if (requireArguments().containsKey("txnPinErrorMessage") && requireArguments().getString(
                "txnPinErrorMessage"
            ) != null && !TextUtils.isEmpty(
                requireArguments().getString("txnPinErrorMessage")
            )
        ) {
            mBinding.tvPinError.text =
                requireArguments().getString("txnPinErrorMessage")
            mBinding.tvPinError.visibility = View.VISIBLE
            // When the biometric container is showing, the same message is also raised as a
            // dialog.
            if (mBinding.biometricContainer.isVisible)
                NotificationUtils.errorDialog(
                    requireContext(),
                    requireArguments().getString("txnPinErrorMessage")
                )
        }
        // Only the key's presence matters; its value is never read.
        if (requireArguments().containsKey("INVALID_TRANSACTION_PIN")) {
            invalidPin = true
        }
    }

    override fun setupEventListeners() {
        mBinding.btnOne.setOnClickListener { onDigitPressed("1") }

        mBinding.btnTwo.setOnClickListener { onDigitPressed("2") }

        mBinding.btnThree.setOnClickListener { onDigitPressed("3") }

        mBinding.btnFour.setOnClickListener { onDigitPressed("4") }

        mBinding.btnFive.setOnClickListener { onDigitPressed("5") }

        mBinding.btnSix.setOnClickListener { onDigitPressed("6") }

        mBinding.btnSeven.setOnClickListener { onDigitPressed("7") }

        mBinding.btnEight.setOnClickListener { onDigitPressed("8") }

        mBinding.btnNine.setOnClickListener { onDigitPressed("9") }

        mBinding.btnZero.setOnClickListener { onDigitPressed("0") }

        mBinding.btnBackSpace.setOnClickListener { onBackSpace() }

        mBinding.btnBackSpace.setOnLongClickListener { onLongBackSpace() }

        // Submits etPin's current text, which updateView keeps equal to the joined keypadEntries.
        mBinding.btnSubmit.setOnClickListener {
            hideKeyboard()
            transactionPinSuccess(mBinding.etPin.text.toString())
        }

        mBinding.etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Submit turns on only once the text length reaches transactionPinCount. Because
                // onDigitPressed caps the entries, the keypad can reach that length but never
                // exceed it.
                mBinding.btnSubmit.isEnabled =
                    (s?.length ?: 0) >= transactionPinCount
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        mBinding.btnShowHidePin.setOnClickListener {
            // When passwordInputType() reports true, the shown-state background, text color and
            // ic_visibility icon are applied, otherwise the hide-state ones. hideShowText() runs
            // afterwards in both cases.
            if (mBinding.etPin.passwordInputType()) {
                mBinding.etPin.setItemBackground(
                    ResourceUtils.getDrawableFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewShownStateBg
                    )
                )
                mBinding.etPin.setTextColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewShownStateTextColor
                    )
                )
                mBinding.btnShowHidePin.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visibility
                    )
                )
            } else {
                mBinding.etPin.setItemBackground(
                    ResourceUtils.getDrawableFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewHideStateBg
                    )
                )
                mBinding.etPin.setTextColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewHideStateTextColor
                    )
                )
                mBinding.btnShowHidePin.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visibility_off
                    )
                )
            }
            mBinding.etPin.hideShowText()
        }

        // With the intermediate view skipped, the fingerprint link opens the biometric activity
        // directly. Otherwise it only switches to the biometric container, whose icon then
        // launches the prompt.
        if (ApplicationConfiguration.getEnableSkipIntermediateBiometricAuthView()) {
            mBinding.tvVerifyWithFingerPrint.setOnClickListener {
                retrieveTxnBiometric()
            }
        } else {
            mBinding.tvVerifyWithFingerPrint.setOnClickListener {
                biometricLayoutVisibility()
            }
        }

        mBinding.btnVerifyWithPin.setOnClickListener {
            txnPinLayoutVisibility()
        }

        // Mirrors the confirm path: an observer receives true, or else the host activity finishes
        // with RESULT_CANCELED and an empty Intent.
        mBinding.btnCancel.setOnClickListener {
            if (authenticationCancel.hasObservers()) {
                authenticationCancel.value = true
            } else {
                val data = Intent()
                activity?.setResult(Activity.RESULT_CANCELED, data)
                activity?.finish()
            }
        }

        mBinding.txnFingerPrintIcon.setOnClickListener {
            retrieveTxnBiometric()
        }
    }

    /**
     * With the intermediate view skipped, the PIN container is always shown, and the fingerprint
     * link is visible only when transaction biometrics are enabled. Otherwise, enabled transaction
     * biometrics open the biometric container, and the PIN container is used when they are not.
     */
    open fun setupLayout() {
        if (ApplicationConfiguration.getEnableSkipIntermediateBiometricAuthView()) {
            if (biometricSetupVm.isBiometricEnabledTransaction()) {
                mBinding.clUseFingerPrint.visibility = View.VISIBLE
                txnPinLayoutVisibility()
            } else {
                mBinding.clUseFingerPrint.visibility = View.GONE
                txnPinLayoutVisibility()
            }
        } else {
            if (biometricSetupVm.isBiometricEnabledTransaction()) {
                mBinding.clUseFingerPrint.visibility = View.VISIBLE
                biometricLayoutVisibility()
            } else {
                if (biometricSetupVm.isBiometricEnabledTransaction()) {
                    mBinding.clUseFingerPrint.visibility = View.VISIBLE
                    biometricLayoutVisibility()
                } else {
                    txnPinLayoutVisibility()
                }
            }
        }
    }

    /**
     * Public so that callers can force the PIN entry layout.
     */
    fun txnPinLayoutVisibility() {
        mBinding.biometricContainer.visibility = View.GONE
        mBinding.txnPinContainer.visibility = View.VISIBLE
    }

    companion object {
        fun getInstance() = AuthenticationFragment()

        /**
         * A null message is stored as is; setErrorMessage skips null or empty values, so no error
         * is shown.
         */
        fun getInstance(txnPinErrorMessage: String?) = AuthenticationFragment().apply {
            arguments = Bundle().apply {
                putString("txnPinErrorMessage", txnPinErrorMessage)
            }
        }
    }
}
