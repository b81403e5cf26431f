/*
 * Shows a full-height bottom sheet that cannot be cancelled and asks the user to re-authenticate
 * with a transaction PIN or biometrics, or else log out. onCreateView inflates the binding, picks
 * the PIN length from the session's digipass flag, sizes the keypad buffer, and wires the
 * listeners and the validation observer. onViewCreated then either forces the PIN pad or takes the
 * biometric path. Keypad presses fill keypadEntries, which updateView mirrors into etPin; the
 * submit button or a successful biometric result sends the PIN through transactionPinSuccess to
 * CredentialVm, whose txnValidationLiveData result either dismisses the sheet or shows an error.
 * Cancel and close both lead to a logout confirmation that clears data and routes to the login
 * screen.
 */
package com.dalbetra.banksmart.android.core.view.authenticate

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.databinding.DialogForegroundAuthBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.CustomProgressDialog
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.KeyboardUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.material.R as MaterialR
import org.koin.android.ext.android.inject

class ForegroundAuthDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, and every listener and view helper reads it, so none of them may
     * run before that point.
     */
    private lateinit var fragmentAuthenticationBinding: DialogForegroundAuthBinding

    private val credentialVm: CredentialVm by inject()
    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    /**
     * Created in onCreateView, shown by transactionPinSuccess while validation runs, and dismissed
     * by the txnValidationLiveData observer.
     */
    private lateinit var progressDialog: CustomProgressDialog

    /**
     * Starts at 4 and is replaced in onCreateView by
     * ApplicationConfiguration.digipassTransactionPinCount when digipass is on; it caps
     * keypadEntries and sets when the submit button enables.
     */
    private var transactionPinCount: Int = 4
    /**
     * Digits entered on the on-screen keypad, in order; onDigitPressed keeps its size at or below
     * transactionPinCount.
     */
    private lateinit var keypadEntries: MutableList<String>
    private var invalidPin = false

    companion object {
        val TAG: String = ForegroundAuthDialogFragment::class.java.name
        /**
         * The getter builds a new fragment on every access, so two reads return two separate
         * instances.
         */
        val instance: ForegroundAuthDialogFragment
            get() = ForegroundAuthDialogFragment()
    }

    fun setInvalidPin(invalidPin: Boolean) {
        this.invalidPin = invalidPin
    }

    /**
     * Shows the biometric container and hides the PIN pad; txnPinLayoutVisibility does the
     * reverse.
     */
    private fun biometricLayoutVisibility() {
        fragmentAuthenticationBinding.biometricContainer.visibility = View.VISIBLE
        fragmentAuthenticationBinding.txnPinContainer.visibility = View.GONE
    }

    private fun onBackSpace() {
        // With nothing entered there is nothing to remove, so the view is not redrawn either.
        if (keypadEntries.size == 0) {
            return
        }
        keypadEntries.removeAt(keypadEntries.size - 1)
        updateView()
    }

    private fun onDigitPressed(digit: String) {
        // Once the buffer is full, further presses are ignored; with a count of 4, a fifth press
        // returns here without changing etPin.
        if (keypadEntries.size == transactionPinCount) {
            return
        }
        keypadEntries.add(digit)
        updateView()
    }

    /**
     * Clears every entered digit at once. Returning false leaves the long click unconsumed, so the
     * ordinary click can still fire on release; onBackSpace then returns early because the list is
     * already empty.
     */
    private fun onLongBackSpace(): Boolean {
        keypadEntries.clear()
        updateView()
        return false
    }

    /**
     * Shows loading at once, then after 500 ms shows the logout message, clears data, hides
     * loading and routes to the activity registered for the code LOGIN. The in-app review is
     * scheduled separately, 1500 ms from now.
     */
    private fun performLogOut() {
        homeVm.loading.value = true
        // The host activity is kept, as the dialog may be detached before the block runs.
        val hostActivity = requireActivity()
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(
                hostActivity,
                hostActivity.getString(R.string.info_msg_successfully_logout)
            )
            clearDataVm.clearData()
            homeVm.loading.value = false
            Router.getInstance(hostActivity)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500)

        if (ApplicationConfiguration.enableInAppReview) {
            executeInAppReview()
        }
    }

    /**
     * Does nothing below API 23. Otherwise it starts BiometricDecryptionActivity for a
     * transaction-type result, which comes back to onActivityResult under request code 401.
     */
    private fun retrieveTxnBiometric() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(requireContext(), BiometricDecryptionActivity::class.java)
            intent.putExtra(
                "bio_type",
                "bio_txn"
            )
            intent.putExtra(
                "title_app_name",
                getString(R.string.app_name)
            )
            startActivityForResult(intent, 401)
        }
    }

    /**
     * Each digit button passes its own digit as a one-character string, so the PIN is built from
     * strings rather than numbers.
     */
    private fun setupEventListeners() {
        fragmentAuthenticationBinding.btnOne.setOnClickListener { v: View? ->
            onDigitPressed(
                "1"
            )
        }
        fragmentAuthenticationBinding.btnTwo.setOnClickListener { v: View? ->
            onDigitPressed(
                "2"
            )
        }
        fragmentAuthenticationBinding.btnThree.setOnClickListener { v: View? ->
            onDigitPressed(
                "3"
            )
        }
        fragmentAuthenticationBinding.btnFour.setOnClickListener { v: View? ->
            onDigitPressed(
                "4"
            )
        }
        fragmentAuthenticationBinding.btnFive.setOnClickListener { v: View? ->
            onDigitPressed(
                "5"
            )
        }
        fragmentAuthenticationBinding.btnSix.setOnClickListener { v: View? ->
            onDigitPressed(
                "6"
            )
        }
        fragmentAuthenticationBinding.btnSeven.setOnClickListener { v: View? ->
            onDigitPressed(
                "7"
            )
        }
        fragmentAuthenticationBinding.btnEight.setOnClickListener { v: View? ->
            onDigitPressed(
                "8"
            )
        }
        fragmentAuthenticationBinding.btnNine.setOnClickListener { v: View? ->
            onDigitPressed(
                "9"
            )
        }
        fragmentAuthenticationBinding.btnZero.setOnClickListener { v: View? ->
            onDigitPressed(
                "0"
            )
        }
        fragmentAuthenticationBinding.btnBackSpace.setOnClickListener { onBackSpace() }
        fragmentAuthenticationBinding.btnBackSpace.setOnLongClickListener { onLongBackSpace() }

        // The text sent here is what updateView wrote into etPin, which is the concatenation of
        // keypadEntries.
        fragmentAuthenticationBinding.btnSubmit.setOnClickListener {
            KeyboardUtils.hideKeyboard(requireContext())
            transactionPinSuccess(fragmentAuthenticationBinding.etPin.text.toString())
        }

        fragmentAuthenticationBinding.etPin.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Submit enables only once the text reaches the PIN length: with 4 digits it stays
                // disabled after the third press and enables after the fourth. Because updateView
                // rewrites etPin on every keypad change, this runs on each press.
                fragmentAuthenticationBinding.btnSubmit.isEnabled = s.length >= transactionPinCount
            }

            override fun afterTextChanged(s: Editable) {}
        })

        fragmentAuthenticationBinding.btnShowHidePin.setOnClickListener {
            // The styling is switched to the new state first, and hideShowText at the end actually
            // toggles the masking.
            if (fragmentAuthenticationBinding.etPin.passwordInputType()) { // Currently hidden, switch to shown
                fragmentAuthenticationBinding.etPin.setItemBackground(
                    ResourceUtils.getDrawableFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewShownStateBg
                    )
                )
                fragmentAuthenticationBinding.etPin.setTextColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewShownStateTextColor
                    )
                )
                fragmentAuthenticationBinding.btnShowHidePin.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visibility
                    )
                )
            } else {
                fragmentAuthenticationBinding.etPin.setItemBackground(
                    ResourceUtils.getDrawableFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewHideStateBg
                    )
                )
                fragmentAuthenticationBinding.etPin.setTextColor(
                    ResourceUtils.getColorFromThemeAttributes(
                        requireContext(),
                        R.attr.pinViewHideStateTextColor
                    )
                )
                fragmentAuthenticationBinding.btnShowHidePin.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_visibility_off
                    )
                )
            }
            fragmentAuthenticationBinding.etPin.hideShowText()
        }

        // With the skip flag set, the link launches the biometric prompt directly; otherwise it
        // only switches to the biometric container, where tapping the fingerprint icon launches
        // it.
        if (ApplicationConfiguration.enableSkipIntermediateBiometricAuthView) {
            fragmentAuthenticationBinding.tvVerifyWithFingerPrint.setOnClickListener {
                retrieveTxnBiometric()
            }
        } else { // Default flow
            fragmentAuthenticationBinding.tvVerifyWithFingerPrint.setOnClickListener {
                biometricLayoutVisibility()
            }
        }

        fragmentAuthenticationBinding.btnVerifyWithPin.setOnClickListener {
            txnPinLayoutVisibility()
        }

        fragmentAuthenticationBinding.txnFingerPrintIcon.setOnClickListener {
            retrieveTxnBiometric()
        }

        // Neither cancel nor close simply dismisses the sheet; both ask whether to log out.
        fragmentAuthenticationBinding.btnCancel.setOnClickListener {
            showLogoutDialog()
        }
        fragmentAuthenticationBinding.ltBsBtmShClose.setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * With the skip flag set, the PIN pad is always shown first and the fingerprint shortcut
     * appears only when transaction biometrics are enabled. In the default flow, enabled
     * biometrics open the biometric container; otherwise the PIN pad is shown.
     */
    private fun setupLayout() {
        if (ApplicationConfiguration.enableSkipIntermediateBiometricAuthView) {
            if (biometricSetupVm.isBiometricEnabledTransaction()) {
                fragmentAuthenticationBinding.clUseFingerPrint.visibility =
                    View.VISIBLE
                txnPinLayoutVisibility()
            } else {
                fragmentAuthenticationBinding.clUseFingerPrint.visibility =
                    View.GONE
                txnPinLayoutVisibility()
            }
        } else { // Default flow
            if (biometricSetupVm.isBiometricEnabledTransaction()) {
                fragmentAuthenticationBinding.clUseFingerPrint.visibility =
                    View.VISIBLE
                biometricLayoutVisibility()
            } else if (biometricSetupVm.isBiometricEnabledTransaction()) {
                fragmentAuthenticationBinding.clUseFingerPrint.visibility =
                    View.VISIBLE
                biometricLayoutVisibility()
            } else {
                txnPinLayoutVisibility()
            }
        }
    }

    /**
     * Returns if the fragment is no longer attached when the delayed call runs. The review flow
     * launches only if the request succeeds, and its completion is ignored.
     */
    private fun showInAppReview() {
        val hostActivity = activity ?: return
        val reviewManager = ReviewManagerFactory.create(hostActivity)

        val request = reviewManager.requestReviewFlow()
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                reviewManager.launchReviewFlow(hostActivity, it.result)
                    .addOnCompleteListener {  }
            }
        }
    }

    /**
     * The confirmation cannot be dismissed by back or an outside touch. Logout calls homeVm.logOut
     * and then performLogOut, while cancel closes only this alert and leaves the sheet open.
     */
    private fun showLogoutDialog() {
        val dialogBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogBinding.tvTitle.isAllCaps = false
        dialogBinding.tvTitle.setText(R.string.app_name)
        dialogBinding.tvMessage.setText(R.string.co_msg_auth_dialoglogout)

        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogBinding.root)
            .setPositiveButton(R.string.label_logout) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    /**
     * The field and the buffer are cleared before validation, so a rejected PIN leaves an empty
     * pad. A null PIN, such as a biometric result without a value, only clears and does not
     * validate.
     */
    private fun transactionPinSuccess(pin: String?) {
        fragmentAuthenticationBinding.etPin.text!!.clear()
        keypadEntries.clear()
        if (pin != null) {
            progressDialog.show()
            credentialVm.validateTransactionPin(pin)
        }
    }

    /**
     * Rebuilds the whole PIN string on every change, for example entries 1, 2, 3 give "123", and
     * hides the show/hide toggle while nothing is entered.
     */
    private fun updateView() {
        val s: StringBuilder = java.lang.StringBuilder()

        fragmentAuthenticationBinding.btnShowHidePin.visibility =
            if (keypadEntries.size > 0) View.VISIBLE else View.GONE

        if (keypadEntries.size == 0) {
            fragmentAuthenticationBinding.etPin.setText("")
        } else {
            for (keypadVal: String in keypadEntries) {
                s.append(keypadVal)
            }
            fragmentAuthenticationBinding.etPin.setText(s)
        }
    }

    /**
     * Acts only on RESULT_OK with a non-null intent for request code 401. A data-changed flag is
     * checked first: it turns off both transaction and login biometrics, shows bio_value as the
     * error and stops.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (intent != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 401) {
                if (intent.getBooleanExtra("bio_data_changed", false)) {
                    biometricSetupVm.disableBiometricTransaction()
                    biometricSetupVm.disableBiometricAuthentication()
                    NotificationUtils.errorDialog(requireContext(), intent.getStringExtra("bio_value")!!)
                    return
                }
                // On success, bio_value is used as the PIN and goes through the same validation as
                // a typed PIN.
                if (intent.getBooleanExtra("bio_result", false)) {
                    transactionPinSuccess(
                        intent.getStringExtra(
                            "bio_value"
                        )
                    )
                } else {
                    // On failure, a non-empty bio_value is shown as the error. Without a value,
                    // the generic fingerprint error is shown, biometrics are disabled and the
                    // login biometric status is checked again.
                    if (intent.getStringExtra("bio_value") != null
                        && intent.getStringExtra("bio_value")!!.isNotEmpty()
                    ) {
                        NotificationUtils.errorDialog(requireContext(), intent.getStringExtra("bio_value")!!)
                    } else {
                        NotificationUtils.errorDialog(requireContext(), getString(R.string.content_fingerprint_data_changed_error))
                        biometricSetupVm.disableBiometrics()
                        biometricSetupVm.checkBiometricLoginStatus()
                    }

                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_Core_BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentAuthenticationBinding =
            DataBindingUtil.inflate(
                LayoutInflater.from(requireContext()),
                R.layout.dialog_foreground_auth,
                container,
                false
            )
        // Makes this fragment the lifecycle owner, so LiveData expressions in the layout can
        // update.
        fragmentAuthenticationBinding.lifecycleOwner = this

        // Ties credentialVm to this fragment's lifecycle as an observer.
        lifecycle.addObserver(credentialVm)

        progressDialog = CustomProgressDialog(requireContext())
        progressDialog.setMessage(getString(R.string.cr_loading))
        progressDialog.setCancelable(false)

        // The fonepay response takes priority when present; otherwise the login API is used. With
        // digipass on, the configured count is used; otherwise the default of 4 is kept.
        transactionPinCount = if (LoginSession.getFonepayAuthResponse() != null) {
            if (LoginSession.getFonepayAuthResponse()!!.digipassEnabled) {
                ApplicationConfiguration.digipassTransactionPinCount
            } else {
                transactionPinCount
            }
        } else {
            if (LoginSession.getLoginApi().digipassEnabled) {
                ApplicationConfiguration.digipassTransactionPinCount
            } else {
                transactionPinCount
            }
        }
        // The argument is only the initial capacity, so the list starts empty.
        keypadEntries = ArrayList(transactionPinCount)

        // Runs after the binding and progressDialog exist, because the listeners and the observer
        // use both.
        setupEventListeners()
        setupObservers()
        return fragmentAuthenticationBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Sets the window to full screen size on every resume.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do nothing, so the sheet closes only after a successful
        // validation or through logout.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        // The listener is never removed, so these settings are applied again on every layout pass.
        // A peek height of 0 and disabled dragging keep the sheet from collapsing.
        view.viewTreeObserver.addOnGlobalLayoutListener { // Expand the bottom sheet to full height and lock it
            val dialog = dialog as BottomSheetDialog

            val bottomSheet = dialog.findViewById<View>(
                MaterialR.id.design_bottom_sheet
            ) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = layoutParams
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.peekHeight = 0
            behavior.isDraggable = false
        }

        // The digipass flag is read from the same source as in onCreateView: the fonepay response
        // when present, else the login API. When digipass is on, the biometric path is skipped and
        // the PIN pad is forced visible.
        if (LoginSession.getFonepayAuthResponse()?.digipassEnabled ?: LoginSession.getLoginApi().digipassEnabled) {
            // The description is filled in with the PIN length. Lengths above 4 get narrower 28 by
            // 40 dp cells with 4 dp spacing.
            fragmentAuthenticationBinding.appCompatTextView.text =
                String.format(getString(R.string.label_authentication_description_8), transactionPinCount)
            fragmentAuthenticationBinding.etPin.setItemCount(transactionPinCount)
            if (transactionPinCount > 4) {
                fragmentAuthenticationBinding.etPin.setItemHeight(
                    Converter.dpToPx(
                        requireContext(),
                        40
                    )
                )
                fragmentAuthenticationBinding.etPin.setItemWidth(
                    Converter.dpToPx(requireContext(), 28)
                )
                fragmentAuthenticationBinding.etPin.setItemSpacing(
                    Converter.dpToPx(requireContext(), 4)
                )
            }
            txnPinLayoutVisibility()
        } else {
            // With pre-display enabled and transaction biometrics on, the prompt launches
            // immediately, before setupLayout chooses the visible container.
            if (ApplicationConfiguration.enablePreDisplayBiometricInAuthentication) {
                if (biometricSetupVm.isBiometricEnabledTransaction()) {
                    retrieveTxnBiometric()
                }
            }
            setupLayout()
        }
        // Clearing the field triggers the TextWatcher, which leaves submit disabled until enough
        // digits are entered.
        fragmentAuthenticationBinding.etPin.setText("")
    }

    /**
     * Public, and the counterpart of biometricLayoutVisibility: hides the biometric container and
     * shows the PIN pad.
     */
    fun txnPinLayoutVisibility() {
        fragmentAuthenticationBinding.biometricContainer.visibility = View.GONE
        fragmentAuthenticationBinding.txnPinContainer.visibility = View.VISIBLE
    }

    private fun executeInAppReview() {
        // Waits 1500 ms before asking for a review; showInAppReview returns if the fragment has
        // been detached by then.
        Handler(Looper.getMainLooper()).postDelayed({ showInAppReview() }, 1500)
    }

    private fun setupObservers() {
        // Observed with the fragment as owner. Each result dismisses the progress dialog. Success
        // closes the sheet and shows the message, while failure shows the message below the PIN
        // pad and keeps the sheet open.
        credentialVm.txnValidationLiveData.observe(this) {
            progressDialog.dismiss()
            if (it.isSuccess) {
                dismiss()
                NotificationUtils.showInfo(requireContext(), it.message)
            } else {
                fragmentAuthenticationBinding.tvPinError.text = it.message
                fragmentAuthenticationBinding.tvPinError.visibility = View.VISIBLE
            }
        }
    }
}
