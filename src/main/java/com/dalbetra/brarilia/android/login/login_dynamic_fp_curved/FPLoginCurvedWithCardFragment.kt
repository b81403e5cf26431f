/*
 * Provides a login screen with two modes, a quick biometric panel and a username/password form,
 * switched by a tab and animated by re-anchoring a curved background and cross-fading the two
 * panels. Both login paths go through a permission request, save the last known location, then
 * call LoginVm with the LoginResumeManager taken from the host activity. LoginVm answers with
 * one-shot events that this fragment turns into dashboard routing, password-change dialogs, terms,
 * security question and image screens, OTP screens, device reset and account-renewal payment.
 * Results of launched screens come back through onActivityResult and onRequestPermissionsResult
 * keyed by request codes used in this file. The fields biometricUsername, biometricPasssword,
 * biometricLoginData and resetDeviceRequest carry data between these asynchronous steps.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Observer
import com.dalbetra.android.biometrics.activities.BiometricDecryptionActivity
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.contract.CustomerCareVmInterface
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.interactor.location.LocationUc
import com.dalbetra.banksmart.android.core.domain.model.AccountRenewalModel
import com.dalbetra.banksmart.android.core.domain.model.BookPaymentDetailsApi
import com.dalbetra.banksmart.android.core.domain.model.ContactModel
import com.dalbetra.banksmart.android.core.domain.model.Login
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.PermissionUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.login_dynamic_fp.DynamicLoginInterface
import com.dalbetra.brarilia.android.login.databinding.FragmentFpLoginCurvedWithCardBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import com.google.android.material.tabs.TabLayout
import org.koin.android.ext.android.inject

class FPLoginCurvedWithCardFragment : BaseFragment<FragmentFpLoginCurvedWithCardBinding>() {

    /**
     * Request codes and intent-extra keys used by this fragment. REQ_CODE_SECURITY_QUESTION is
     * also used to launch the security-image screen, so both screens come back through the same
     * onActivityResult branch.
     */
    companion object {
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val REQ_CODE_SECURITY_QUESTION = 999
        /**
         * Extra keys for the title, message and button labels of the security-image dialog
         * activity launched from setupObservers.
         */
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }

    /**
     * Koin resolves these dependencies lazily, on first access rather than at construction.
     */
    private val resetDeviceVm: ResetDeviceVm by inject()
    private val loginVm: LoginVm by inject()
    private val credentialVm: CredentialVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val bankInfoVm: BankInfoVm by inject()
    private val paymentVm: PaymentVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val sharedPreferences: SharedPreferences by inject()
    private val locationUc: LocationUc by inject()

    /**
     * Set when a biometric login gets an unauthorized-access event and cleared when a password
     * login does. After a device reset succeeds, its value decides whether the biometric login or
     * the password login is retried.
     */
    private var biometricLoginData: Login? = null

    /**
     * Filled from the 401 result after a successful biometric decryption and cleared when the
     * form's login button is pressed. openConfirmationPage prefers these over the form values when
     * they are non-empty.
     */
    private var biometricUsername : String = ""
    private var biometricPasssword : String = ""

    /**
     * Built when the user confirms the new-device sheet. The reset-device OTP result copies its
     * code into it before resubmitting; while it is null the ?.copy yields null and the OTP is
     * dropped.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    private val bookPaymentVm: BookPaymentVm by inject()

    private val htmlContentVm: HTMLContentVm by inject()

    private val customerCare: CustomerCareVmInterface by inject()

    /**
     * Builds the list for CallDialog from the current contact info. Only the telephone number is
     * used, under the telephone label. When contactInfo has no value yet, or the number is empty,
     * the list is empty; a number "01-234" gives one ContactModel holding listOf("01-234").
     */
    private fun customerCareInformationJson(): MutableList<ContactModel> {
        val contactList = mutableListOf<ContactModel>()

        customerCare.contactInfo.value?.let {
            val telephone = it.telephoneNumber

            if (telephone.isNotEmpty()) {
                val telephoneTitle: String = getString(R.string.label_telephonenumber)
                val telephoneLists = listOf(telephone)
                contactList.add(
                    ContactModel(
                        telephoneTitle,
                        telephoneLists
                    )
                )
            }
        }
        return contactList
    }


    /**
     * Opens the account-recovery screen with a list of recovery menus. The forgot-password entry
     * is first and only present when the configuration flag is set, and the activate-account entry
     * is always last, relabelled. So the screen receives one or two entries.
     */
    private fun navigateToRecovery() {
        val forgotPasswordMenu = menuConfig.getMenu("FORGOT_PASSWORD")
        val activateAccount = menuConfig.getMenu("NOT_ACTIVATED_YET")
            .copy(menuName = getString(R.string.fe_lo_activate_account))

        val menuList = arrayListOf<Menu>()

        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery) {
            menuList.add(forgotPasswordMenu)
        }
        menuList.add(activateAccount)

        val extras = Bundle()
        extras.putParcelableArrayList("menuList", menuList)
        extras.putString("title", getString(R.string.fe_lo_account_recovery))
        // The menu list and title travel to the routed screen as Bundle extras under "menuList"
        // and "title".
        Router.getInstance(requireContext(), extras).route("ACCOUNT_RECOVERY")
    }

    /**
     * Renders one clickable row per non-empty contact channel, in the order toll-free, toll-free
     * list, telephone, email, SMS. Observers are attached before fetchCustomerCareDetails is
     * called, so the fetched result reaches them.
     */
    private fun observeContactDetails() {
        customerCare.contactInfo.observe(viewLifecycleOwner) { contactInfo ->
            mBinding.avtFgArVaDetailContactLayout.removeAllViews()
            if (contactInfo.tollFreeNumber.isNotEmpty()) {
                val view = CommonUtils.getContactRow(
                    requireContext(),
                    contactInfo.tollFreeNumber,
                    R.drawable.ic_phone_ringer_line_outline
                )
                view.setOnClickListener {
                    CommonUtils.openDialerApp(requireContext(), contactInfo.tollFreeNumber)
                }
                mBinding.avtFgArVaDetailContactLayout.addView(view)
            }
            if (contactInfo.tollFreeNumberList.isNotEmpty()) {
                // One row per entry of the toll-free list, each dialling its own value when
                // tapped.
                contactInfo.tollFreeNumberList.forEach { callCenterNumber ->
                    val v = CommonUtils.getContactRow(
                        requireContext(),
                        callCenterNumber.value,
                        R.drawable.ic_phone_ringer_line_outline
                    )
                    v.setOnClickListener {
                        CommonUtils.openDialerApp(requireContext(), callCenterNumber.value)
                    }
                    mBinding.avtFgArVaDetailContactLayout.addView(v)
                }
            }
            if (contactInfo.telephoneNumber.isNotEmpty()) {
                val view = CommonUtils.getContactRow(
                    requireContext(),
                    contactInfo.telephoneNumber,
                    R.drawable.ic_phone_office_outline
                )
                // The telephone row opens the call chooser built by customerCareInformationJson
                // instead of dialling directly.
                view.setOnClickListener {
                    CallDialog(requireContext(), customerCareInformationJson())
                        .showCallDialog(getString(R.string.label_call_now))
                }
                mBinding.avtFgArVaDetailContactLayout.addView(view)
            }
            if (contactInfo.email.isNotEmpty()) {
                val emailView = CommonUtils.getContactRow(
                    requireContext(),
                    contactInfo.email,
                    R.drawable.ic_envelope_normal_line_outline
                )
                emailView.setOnClickListener {
                    CommonUtils.openEmailApp(requireContext(), contactInfo.email)
                }
                mBinding.avtFgArVaDetailContactLayout.addView(emailView)
            }

            if (contactInfo.sms.isNotEmpty()) {
                val smsView = CommonUtils.getContactRow(
                    requireContext(),
                    contactInfo.sms,
                    R.drawable.ic_sms
                )
                smsView.setOnClickListener {
                    CommonUtils.openSmsApp(requireContext(), contactInfo.sms)
                }
                mBinding.avtFgArVaDetailContactLayout.addView(smsView)
            }
        }

        // Loading is bound to the fragment's own lifecycle, while the data and error observers are
        // bound to the view lifecycle.
        customerCare.loading.observe(this, getLoadingObs())

        customerCare.error.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it?.message)
        }

        customerCare.fetchCustomerCareDetails()
    }

    /**
     * Opens the account-renewal confirmation activity after the renewal charge has been booked.
     * Credentials come from the form via loginVm unless a biometric login filled the biometric
     * fields, which then win; a null from either source becomes "". For example, form username
     * null and biometricUsername "ab" gives username "ab".
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent((requireContext() as Context), ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION"))

        var username = loginVm.username.value
        var password = loginVm.password.value

        if (biometricUsername.length >0)

        {
            username = biometricUsername
        }

        if (biometricPasssword.length > 0)

        {
            password = biometricPasssword
        }
        intent.putExtra(
            "apiData",
            AccountRenewalModel().copy(
                username = username ?: "",
                password = password ?: "",
                message = api.message,
                bookingId = api.bookingId,
                type = api.chargeInfo.type,
                amount = api.chargeInfo.amount,
                pinValidationMode = api.pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Saves the device's last known location and its reverse-geocoded address through locationUc
     * before a login call. PASSIVE_PROVIDER only reads a fix other apps already obtained; it does
     * not request one.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val location: Location? = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            // When there is no last known location the !! throws, the catch logs it, and neither
            // the location nor the address is saved; login continues either way.
            locationUc.saveCurrentLocation(
                lat = location?.latitude!!,
                lng = location.longitude
            )
            val addModel = CommonUtils.fetchCurrentAddress(
                context = requireContext(),
                lat = location.latitude,
                lng = location.longitude
            )
            locationUc.saveCurrentAddress(addModel)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Continues the login flow after the screens launched by this fragment return. Only RESULT_OK
     * results are dispatched, except the security-question cancel case handled at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Accepted terms, and the setup screen launched for the activateDigipass event,
                // both continue with the security-question check.
                REQ_CODE_TERMS_AND_CONDITION -> {
                    loginVm.checkSecurityQuestionsAndProceed()
                }
                IntegerConstants.DIGIPASS_SETUP -> loginVm.checkSecurityQuestionsAndProceed()
                // Returns from either the security-question or the security-image screen, since
                // both use this code; login completes.
                REQ_CODE_SECURITY_QUESTION -> {
                    loginVm.loginSuccess()
                }
                // 6 is the code used in showChangePasswordDialogWithChangeTxnPassword. A changed
                // login password refreshes the biometric status, because stored biometric
                // credentials follow the password. An echoed "TXN" chains the transaction-password
                // dialog.
                6 -> {
                    if (data!!.hasExtra("firstLoginPasswordChanged")
                        && data.getBooleanExtra("firstLoginPasswordChanged", false)
                    ) {
                        biometricSetupVm.checkBiometricLoginStatus()
                    }
                    if (data.hasExtra("data") && data.getStringExtra("data").equals("TXN", true)) {
                        showTxnPasswordDialogAfterLoginPassword()
                    }
                }
                // The user-verification OTP is stored on the view model and the login is submitted
                // again.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> {
                    if (data!!.hasExtra("otpCode")) {
                        loginVm.otp.value = data.getStringExtra("otpCode")
                        loginVm.login(manager)
                    }
                }
                // The OTP is merged into the pending reset-device request, which is then
                // resubmitted.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> {
                    if (data != null && data.hasExtra("otpCode")) {
                        resetDeviceRequest = resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }
                // Result of BiometricDecryptionActivity launched by retrieveLoginBiometric. There
                // are three outcomes: changed biometric data, successful decryption, or failure.
                401 -> {
                    val newDataChanged = data!!.getBooleanExtra("bio_data_changed", false)
                    // Changed biometric data shows the returned message, clears stored biometrics
                    // when the dialog closes, and resets the enrollment flag. The return skips the
                    // decryption handling below.
                    if (newDataChanged) {
                        val bioValue = data.getStringExtra("bio_value")
                        NotificationUtils.errorDialog(requireContext(), bioValue) { clearBiometric() }
                        sharedPreferences.edit().putBoolean("fonetagEnrollmentStatus", false).apply()
                        return
                    }
                    // On success the username comes from credentialVm and the decrypted password
                    // from "bio_value". Both are kept for openConfirmationPage, then login goes
                    // through the phone-state permission check.
                    val biometricResult = data.getBooleanExtra("bio_result", false)
                    if (biometricResult) {
                        val username = credentialVm.biometricUsername
                        val password = data.getStringExtra("bio_value")
                        biometricUsername = username
                        biometricPasssword = password ?: ""
                        checkPermissionAndProcessBiometricLoginButtonClick(username, password)
                    } else {
                        // On failure the returned message is shown, or the default
                        // fingerprint-data-changed text when none is returned.
                        val bioValue = data.getStringExtra("bio_value")
                        val bioError = bioValue ?: getString(R.string.content_fingerprint_data_changed_error)
                        NotificationUtils.errorDialog(requireContext(), bioError)
                    }
                }
            }
        }

        // Cancelling the security-question or security-image screen also completes login, so those
        // steps can be skipped.
        if (resultCode == Activity.RESULT_CANCELED && requestCode == REQ_CODE_SECURITY_QUESTION) {
            loginVm.loginSuccess()
        }
    }

    /**
     * Places the public "get started" menu container in its slot, passing the group type, a linear
     * row layout and a hidden view-all link as the bundle. commitAllowingStateLoss lets the
     * transaction run even after instance state has been saved, instead of throwing.
     */
    private fun setupDynamicGetStartedMenusView() {
        mBinding.llGetStartedContainer.visibility = View.VISIBLE
        val bundle = Bundle()
        bundle.putString("MENU_GROUP_TYPE", "LOGIN_GET_STARTED")
        bundle.putString("ROW_TYPE", "LINEAR")
        bundle.putBoolean("VIEW_ALL_VISIBILITY", false)

        childFragmentManager.beginTransaction().replace(
            mBinding.llGetStartedContainer.id,
            ApplicationConfiguration.getFragmentFromCode("MG_CONTAINER_PUBLIC")!!,
            bundle
        ).commitAllowingStateLoss()
    }

    /**
     * Read fresh on every access from the host activity. The host must implement LoginHandler,
     * otherwise the cast throws.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    protected fun performLogin() {
        loginVm.login(manager)
    }

    /**
     * Code 8 comes from checkPermissionAndProcessLoginButtonClick and code 18 from
     * checkAndRequestPhoneStatePermissionBiometricLogin. Only grantResults[0] is checked, which is
     * READ_PHONE_STATE because it is first in both request arrays. With READ_PHONE_STATE granted
     * and a location permission denied, login still proceeds and the location save is simply
     * logged as failed.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            8 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    // Location is saved before the login call so it is already stored when the
                    // login runs.
                    performLogin()
                } else
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
            }
            18 -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    saveLocationIfLocationPermissionGranted()
                    // The biometric path starts decryption again after the grant, so the user
                    // authenticates once more and the 401 branch re-enters
                    // checkPermissionAndProcessBiometricLoginButtonClick with the permission now
                    // held.
                    retrieveLoginBiometric()
                } else
                    NotificationUtils.showErrorInfo(
                        requireContext(),
                        getString(R.string.error_permission_not_granted)
                    )
            }
        }
    }

    /**
     * Non-cancelable expired-login-password dialog. Proceeding clears the typed password and
     * routes to the login-password change screen; cancel only dismisses.
     */
    private fun showChangePasswordDialog() {
        val dialogMessageBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogMessageBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogMessageBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogMessageBinding.root)
            .setPositiveButton(
                R.string.action_proceed,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    loginVm.password.value = ""
                    Router.getInstance(requireContext())
                        .upTo(ChangeFirstLoginPasswordActivity::class.java)
                })
            .setNegativeButton(
                R.string.action_cancel,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
            .show()
    }

    /**
     * Variant used when both passwords must change. The change screen is launched with
     * "data"="TXN" under code 6, so its result in onActivityResult chains into
     * showTxnPasswordDialogAfterLoginPassword.
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val dialogMessageBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogMessageBinding.tvTitle.text = getString(R.string.label_login_password_expired)
        dialogMessageBinding.tvMessage.text = getString(R.string.msg_login_password_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogMessageBinding.root)
            .setPositiveButton(
                R.string.action_proceed,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    loginVm.password.value = ""
                    val intent = Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                    intent.putExtra("data", "TXN")
                    startActivityForResult(intent, 6)
                })
            .setNegativeButton(
                R.string.action_cancel,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
            .show()
    }

    /**
     * Second step of the both-passwords flow, shown after the login password was changed. It
     * routes to the same screen as showTxnPasswordDialog but with a message about the preceding
     * login-password change.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val dialogMessageBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogMessageBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogMessageBinding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogMessageBinding.root)
            .setPositiveButton(
                R.string.action_proceed,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    loginVm.password.value = ""
                    Router.getInstance(requireContext())
                        .upTo(ChangeFirstTxnPasswordActivity::class.java)
                })
            .setNegativeButton(
                R.string.action_cancel,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
            .show()
    }

    /**
     * Expired-transaction-PIN dialog. Proceeding clears the typed password and routes to the
     * transaction password change screen.
     */
    private fun showTxnPasswordDialog() {
        val dialogMessageBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        dialogMessageBinding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        dialogMessageBinding.tvMessage.text = getString(R.string.msg_txn_pin_expired)
        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(dialogMessageBinding.root)
            .setPositiveButton(
                R.string.action_proceed,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    loginVm.password.value = ""
                    Router.getInstance(requireContext())
                        .upTo(ChangeFirstTxnPasswordActivity::class.java)
                })
            .setNegativeButton(
                R.string.action_cancel,
                DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
            .show()
    }

    /**
     * Clears stored biometric data, then tells the parent fragment to refresh its biometric state.
     * The as? cast gives null when the parent is not a DynamicLoginInterface, and then nothing is
     * notified.
     */
    fun clearBiometric() {
        biometricSetupVm.clearBiometric()
        (parentFragment as? DynamicLoginInterface?)?.onRefreshBiometricStatus()
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, so changes made in other screens, such as biometric setup or
        // a password change, are reflected.
        biometricSetupVm.checkBiometricLoginStatus()
    }

    override fun onStop() {
        super.onStop()
        // Gives the view model the resume manager on stop, so it can record leaving mid-flow;
        // setupViews later asks shouldResumeLogin.
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.filterEmoji(mBinding.fgFpLgLoginForm.ltLgfPasswordEdit)
    }

    /**
     * Switches to the quick-login panel. The curved background is re-anchored below the login form
     * with margin 0 and animated, the quick-login panel fades in after a 100 ms delay, and the
     * form fades out.
     */
    private fun showFingerPrintLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.fgFpLgRootConstraint)
        constraintSet.clear(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP)
        constraintSet.connect(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            mBinding.fgFpLgLoginForm.root.id,
            ConstraintSet.BOTTOM
        )

        // change curve layout bounds here
        startChangeBoundAnimation(
            constraintSet,
            0
        )

        // quick login alpha animation
        val qlAlphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                mBinding.fgFpLgQuickLogin.alpha = anim.animatedValue as Float
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.VISIBLE
                }
            })

            interpolator = DecelerateInterpolator()
            startDelay = 100L
        }

        // login form alpha animation
        val formAlphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { anim ->
                mBinding.fgFpLgLoginForm.root.alpha = anim.animatedValue as Float
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // The form becomes GONE when its fade starts, so its space is released as soon
                    // as the animation begins.
                    mBinding.fgFpLgLoginForm.root.visibility = View.GONE
                }
            })

            interpolator = AccelerateInterpolator()
        }


        startLoginAnimation(qlAlphaAnim, formAlphaAnim)
    }

    /**
     * Switches to the form panel. The curved background is anchored to the root top with a margin
     * reaching the vertical middle of the username field: form y + input y + height/2. With form y
     * 300, input y 40 and height 60 that is 300 + 40 + 30 = 370 px after truncation to Int.
     */
    private fun showLoginLayout() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(mBinding.fgFpLgRootConstraint)
        constraintSet.clear(mBinding.fgFpLgCurvedBg.id, ConstraintSet.TOP)
        constraintSet.connect(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            mBinding.fgFpLgRootConstraint.id,
            ConstraintSet.TOP
        )

        // change curve layout bounds here
        startChangeBoundAnimation(
            constraintSet,
            (mBinding.fgFpLgLoginForm.root.y + (mBinding.fgFpLgLoginForm.ltLgfUsernameInput.y + mBinding.fgFpLgLoginForm.ltLgfUsernameInput.height / 2)).toInt()
        )

        // quick login alpha animation
        val qlAlphaAnim = ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener { anim ->
                mBinding.fgFpLgQuickLogin.alpha = anim.animatedValue as Float
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgQuickLogin.visibility = View.GONE
                }
            })

            interpolator = AccelerateInterpolator()
        }

        // login form alpha animation
        val formAlphaAnim = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { anim ->
                mBinding.fgFpLgLoginForm.root.alpha = anim.animatedValue as Float
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    mBinding.fgFpLgLoginForm.root.visibility = View.VISIBLE
                }
            })
            // The form fade-in waits 100 ms while the quick-login panel fades out immediately; the
            // reverse mirrors this in showFingerPrintLayout.
            startDelay = 100L
            interpolator = DecelerateInterpolator()
        }

        startLoginAnimation(qlAlphaAnim, formAlphaAnim)
    }

    /**
     * Applies the top margin to the curved background and animates the bound change over 150 ms.
     * beginDelayedTransition must run before applyTo so the transition captures the layout before
     * and after; reversing them would jump without animation.
     */
    private fun startChangeBoundAnimation(
        constraintSet: ConstraintSet,
        topMargin: Int
    ) {
        constraintSet.setMargin(
            mBinding.fgFpLgCurvedBg.id,
            ConstraintSet.TOP,
            topMargin
        )
        TransitionManager.beginDelayedTransition(
            mBinding.fgFpLgRootConstraint,
            ChangeBounds().apply {
                duration = 150L
                interpolator = AccelerateDecelerateInterpolator()
            })
        constraintSet.applyTo(mBinding.fgFpLgRootConstraint)
    }


    /**
     * Gives both fades 400 ms and starts them together. Each animator keeps its own startDelay
     * inside the set, so a delayed fade ends about 500 ms after the start.
     */
    private fun startLoginAnimation(
        qlAlphaAnim: ValueAnimator,
        formAlphaAnim: ValueAnimator
    ) {
        qlAlphaAnim.duration = 400L
        formAlphaAnim.duration = 400L

        AnimatorSet().apply {
            playTogether(qlAlphaAnim, formAlphaAnim)
            start()
        }
    }

    /**
     * Asks for confirmation, then opens the SMS app addressed to the configured short code with
     * the given text. The extra key carrying the text depends on smsVerificationNewDevice:
     * EXTRA_TEXT when it returns true, "sms_body" otherwise.
     */
    private fun sendPlainTextSms(
        activity: Activity,
        message: String
    ) {
        val dialogMessageBinding = AlertDialogUtils.getDialogViewBinding(activity)
        dialogMessageBinding.tvTitle.setText(R.string.app_name)
        dialogMessageBinding.tvMessage.setText(
            activity.getString(R.string.dialog_msg_dear_customer_this_will_block_your_mb_service_are_you_sure)
        )
        AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(dialogMessageBinding.root)
            .setPositiveButton(activity.getString(R.string.action_proceed)) { dialogInterface: DialogInterface, _: Int ->
                val uri =
                    Uri.parse("smsto:${ApplicationConfiguration.shortCode}")
                val smsIntent = Intent(Intent.ACTION_SENDTO, uri)
                if (requireContext().smsVerificationNewDevice()) {
                    smsIntent.putExtra(Intent.EXTRA_TEXT, message)
                } else {
                    smsIntent.putExtra("sms_body", message)
                }
                startActivity(smsIntent)
            }
            .setNegativeButton(activity.getString(R.string.action_cancel)) { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Launches biometric decryption for login under code 401; the outcome is handled in
     * onActivityResult. The pending transition slides the new screen in upward.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        activity?.overridePendingTransition(
            R.anim.slide_in_up,
            R.anim.slide_out_up
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_fp_login_curved_with_card
    }

    override fun setupEventListeners() {
        // The fingerprint icon starts biometric decryption directly, without checking permissions
        // first.
        mBinding.fgFpLgFingerPrintIcon.setOnClickListener {
            retrieveLoginBiometric()
        }

        // A form login clears any credentials kept from an earlier biometric login, so
        // openConfirmationPage falls back to the form values.
        mBinding.fgFpLgLoginForm.ltLgfLogin.setOnClickListener {
            hideKeyboard()
            biometricUsername = ""
            biometricPasssword = ""
            checkPermissionAndProcessLoginButtonClick()
        }

        mBinding.fgFpLgLoginForm.ltLgfUnableLogin.setOnClickListener {
            navigateToRecovery()
        }

        mBinding.unableToLogin.setOnClickListener {
            navigateToRecovery()
        }

        // Both block buttons, one outside and one inside the form, send the same block SMS; their
        // visibility follows the same flag in setupViews.
        mBinding.blockMb.setOnClickListener {
            sendPlainTextSms(requireActivity(), getString(R.string.label_sms_text_block))
        }

        mBinding.fgFpLgLoginForm.blockMb.setOnClickListener {
            sendPlainTextSms(requireActivity(), getString(R.string.label_sms_text_block))
        }

        mBinding.onlineDematAccount.setOnClickListener {
            val intentUtils = Router.getInstance(requireContext())
            intentUtils.openInWebView(
                ApplicationConfiguration.openOnlineDematAccountUrl,
                getString(R.string.fe_lo_open_online_demat_account)
            )
        }
    }

    /**
     * Always requests READ_PHONE_STATE plus the configured login permissions; login itself happens
     * in onRequestPermissionsResult under code 8, and only if READ_PHONE_STATE is granted.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        val permissions = arrayOf<String>(Manifest.permission.READ_PHONE_STATE) + ApplicationConfiguration.loginPermissions
        requestPermissions(permissions, 8)
    }

    /**
     * Logs in straight away when READ_PHONE_STATE is already held. Otherwise the request is raised
     * and this call does nothing further; login resumes through code 18.
     */
    protected fun checkPermissionAndProcessBiometricLoginButtonClick(
        username: String?,
        password: String?
    ) {
        if (checkAndRequestPhoneStatePermissionBiometricLogin()) {
            saveLocationIfLocationPermissionGranted()
            loginVm.biomerticLogin(
                username,
                password,
                manager
            )
        }
    }

    /**
     * Returns true only when the permission is already held. A false return means a request is
     * pending under code 18.
     */
    protected fun checkAndRequestPhoneStatePermissionBiometricLogin(): Boolean {
        return if (PermissionUtils.hasReadPhoneStatePermission(requireContext())) {
            true
        } else {
            val permissions =
                arrayOf(Manifest.permission.READ_PHONE_STATE) + ApplicationConfiguration.loginPermissions
            requestPermissions(permissions, 18)
            false
        }
    }

    /**
     * Binds the form to loginVm, loads the offer, payment and services child fragments, and shows
     * either the banner or a bottom margin depending on configuration.
     */
    override fun setupViews() {
        mBinding.fgFpLgLoginForm.vm = loginVm
        loadFragment(
            OfferPagerFragment.getInstance(),
            mBinding.fgFpLgOfferContainer.id,
            childFragmentManager
        )
        loadFragment(
            FonepayPublicLoginFragment.getInstance(),
            mBinding.fgNfpLgFonepayContainer.id,
            childFragmentManager
        )
        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage()) {
            mBinding.fgFpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgFpLgOfferBottomMargin.visibility = View.GONE
            loadFragment(
                BannerServiceFragment.getInstance(),
                mBinding.fgFpLgBannerContainer.id,
                childFragmentManager
            )
        } else {
            mBinding.fgFpLgBannerContainer.visibility = View.GONE
            mBinding.fgFpLgOfferBottomMargin.visibility = View.VISIBLE
        }
        // Tab 0 shows the quick-login panel and any other tab shows the form. Reselecting a tab
        // does nothing, since only selection changes trigger the animations.
        mBinding.fgFpLgTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    showFingerPrintLayout()
                } else {
                    showLoginLayout()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })
        // Unlike setupDynamicGetStartedMenusView, this transaction uses commit(), which throws if
        // run after state was saved.
        childFragmentManager.beginTransaction().replace(mBinding.llOnlineServicesContainer.id,LoginServicesFragment()).commit()
        mBinding.blockMb.visibility =
            if (ApplicationConfiguration.enableMobileBankingBlockThroughSms) View.VISIBLE else View.GONE
        mBinding.fgFpLgLoginForm.blockMb.visibility =
            if (ApplicationConfiguration.enableMobileBankingBlockThroughSms) View.VISIBLE else View.GONE
        mBinding.onlineDematAccount.visibility =
            if (ApplicationConfiguration.openDematInLogin) View.VISIBLE else View.GONE
        setupDynamicGetStartedMenusView()

        // When the manager reports an interrupted login, post-login handling continues instead of
        // waiting for new input.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()

        }
    }

    /**
     * Most login events are wrapped so that getContentIfNotHandled returns the content only once.
     * A re-delivered value after re-observation therefore does not repeat a dialog or navigation.
     */
    override fun setupObservers() {
        loginVm.loading.observe(this, getLoadingObs())
        loginVm.loginFailed.observe(this) {
            it?.getContentIfNotHandled()?.let { msg ->
                NotificationUtils.errorDialog(requireContext(), msg)
            }
        }
        // A password login hit an unknown device. Biometric data is cleared so a later reset
        // success retries the password login. The reset request is built from the encrypted form
        // credentials only when the user confirms the sheet.
        loginVm.unauthorizedAccess.observe(this) {
            if (it?.getContentIfNotHandled() != null) {
                biometricLoginData = null
                val bottomSheet = NewDeviceBottomSheet {
                    this@FPLoginCurvedWithCardFragment.resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(loginVm.username.value!!),
                        password = StandardEncryption.encrypt(loginVm.password.value!!)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }
                bottomSheet.showNow(childFragmentManager, "new_device")
            }
        }
        // Same flow for a biometric login. The login data is kept so resetDeviceSuccess can retry
        // the biometric login with the same credentials.
        loginVm.biometricUnauthorizedAccess.observe(this) { content ->
            content?.getContentIfNotHandled()?.let { loginApi ->
                biometricLoginData = loginApi
                val bottomSheet = NewDeviceBottomSheet {
                    this@FPLoginCurvedWithCardFragment.resetDeviceRequest = ResetDeviceRequest(
                        username = StandardEncryption.encrypt(loginApi.username),
                        password = StandardEncryption.encrypt(loginApi.password)
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }
                bottomSheet.showNow(childFragmentManager, "new_device")
            }
        }
        // Each password-change event clears the typed password before showing its dialog.
        loginVm.changeLoginPassword.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                loginVm.password.value = ""
                showChangePasswordDialog()
            }
        }
        loginVm.changeTransactionPassword.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                loginVm.password.value = ""
                showTxnPasswordDialog()
            }
        }
        loginVm.changeBothPassword.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                loginVm.password.value = ""
                showChangePasswordDialogWithChangeTxnPassword()
            }
        }
        // Shows the contact chooser when contacts were found, and an error when the list is empty.
        bankInfoVm.contactList.observe(this) { list ->
            if (list.isNotEmpty()) {
                CallDialog(requireContext(), list).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_contact_not_found)
                )
            }
        }
        // Empty-field errors also move focus to the field that must be filled.
        loginVm.usernameEmpty.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_required_username)
                )
                mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.requestFocus()
            }
        }

        loginVm.passwordEmpty.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_required_password)
                )
                mBinding.fgFpLgLoginForm.ltLgfPasswordEdit.requestFocus()
            }
        }
        // The result arrives under REQ_CODE_TERMS_AND_CONDITION and continues with the
        // security-question check.
        loginVm.acceptTermsAndCondition.observe(this, Observer {
            if (it?.getContentIfNotHandled() == true) {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                    ),
                    REQ_CODE_TERMS_AND_CONDITION
                )
            }
        })
        loginVm.setSecurityQuestion.observe(this, Observer {
            if (it?.getContentIfNotHandled() == true) {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                    ),
                    REQ_CODE_SECURITY_QUESTION
                )
            }
        })
        // Non-account holders skip the security step. The remember-username box decides whether
        // the username is saved or forgotten before routing to their dashboard; the success
        // observers below follow the same pattern.
        loginVm.setSecurityQuestionNonAccount.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // The security-image screen reuses REQ_CODE_SECURITY_QUESTION, so both its OK and cancel
        // results end in loginSuccess.
        loginVm.setSecurityImage.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                val intent = Intent(
                    requireContext(),
                    ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                )
                intent.putExtra(
                    DIALOG_TITLE,
                    getString(R.string.label_setup_security_image)
                )
                intent.putExtra(
                    DIALOG_MESSAGE,
                    getString(R.string.info_setup_security_image_in_dialog)
                )
                intent.putExtra(
                    DIALOG_POSITIVE_BUTTON,
                    getString(R.string.action_setup)
                )
                intent.putExtra(
                    DIALOG_NEGATIVE_BUTTON,
                    getString(R.string.action_later)
                )
                startActivityForResult(intent, REQ_CODE_SECURITY_QUESTION)
            }
        }
        loginVm.setSecurityImageNonAccount.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        // Each login-success variant saves or forgets the username per the checkbox, then routes
        // to its own dashboard: account holder, wallet user, non-account holder or card holder.
        loginVm.loginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let { msg ->
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openAccountHolderDashboard()
            }
        }
        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { msg ->
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openWalletUserDashboard()
            }
        }
        loginVm.nonAccountHolderLoginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let { _ ->
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNonAccountHolderDashboard()
            }
        }
        loginVm.loginSuccessCard.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext()).openNbCardHolderDashboard()
            }
        }
        // A rejected biometric login asks the user to use the password and clears stored
        // biometrics once the dialog's callback runs.
        loginVm.biometricInvalidLogin.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                NotificationUtils.errorDialogWithCallback(
                    requireContext(),
                    getString(R.string.msg_use_password_to_login)
                ) { clearBiometric() }
            }
        }
        // Credentials from a successful login are stored through credentialVm; the 401 branch
        // later reads biometricUsername from it.
        loginVm.storeCredential.observe(this) {
            it?.getContentIfNotHandled()?.let { credential ->
                credentialVm.storeCredential(credential)
            }
        }
        // Not event-wrapped, so it fires on every emission. A true value pre-fills the saved
        // username, puts the cursor at its end and ticks the remember box; false changes nothing.
        loginVm.isUsernameSaved.observe(this) {
            if (it){
                mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setText(loginVm.username.value)
                mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.setSelection(
                    mBinding.fgFpLgLoginForm.ltLgfUsernameEdit.text.toString().length
                )
                mBinding.fgFpLgLoginForm.ltLgfRememberUsername.isChecked = true
            }
        }
        // Launches the transaction-PIN setup without awaiting a result.
        loginVm.setTxnPassword.observe(this) {
            if (it?.getContentIfNotHandled() == true) {
                loginVm.password.value = ""
                startActivity(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                    )
                )
            }
        }
        // The entered credentials are passed to the OTP screen; its OTP comes back under
        // REQ_CODE_OTP_VALIDATE_USER and login is resubmitted.
        loginVm.verifyUser.observe(this) {
            it?.getContentIfNotHandled()?.let {
                val intent = Intent(
                    requireActivity(),
                    ValidateUserOtpActivity::class.java
                )
                intent.putExtra("username", loginVm.username.value)
                intent.putExtra("password", loginVm.password.value)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        // A rejected OTP reopens the same screen in the "IOTP" mode with the error message, under
        // the same request code.
        loginVm.invalidOtp.observe(this) {
            it?.getContentIfNotHandled()?.let {
                val intent = Intent(
                    requireActivity(),
                    ValidateUserOtpActivity::class.java
                )
                intent.putExtra("IOTP", true)
                intent.putExtra("otpCodeErrorMessage", it)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }
        resetDeviceVm.loading.observe(this, getLoadingObs())
        // A booked reset leads to the reset-device OTP screen; its OTP completes the request in
        // onActivityResult.
        resetDeviceVm.bookResetDeviceSuccess.observe(this) {
            if (it?.getContentIfNotHandled() != null) {
                startActivityForResult(
                    Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    ), IntegerConstants.REQ_CODE_OTP_RESET_DEVICE
                )
            }
        }
        resetDeviceVm.bookResetDeviceFailure.observe(this) {
            it?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }
        // After a device reset the login that triggered it is retried: the biometric login with
        // the kept data, or otherwise the password login through the permission request under code
        // 8.
        resetDeviceVm.resetDeviceSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let { response ->
                if (response.isBiometricDisabled) {
                }
                hideKeyboard()
                if (biometricLoginData != null) {
                    loginVm.biomerticLogin(
                        biometricLoginData!!.username,
                        biometricLoginData!!.password,
                        manager
                    )
                } else {
                    checkPermissionAndProcessLoginButtonClick()
                }
            }

        }
        // A failure whose status code is "IOTP", compared ignoring case, reopens the OTP screen
        // with the error message; any other failure only shows the message.
        resetDeviceVm.resetDeviceFailure.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (it.txnPasswordStatusCode != null && it.txnPasswordStatusCode!!.equals(
                        "IOTP",
                        ignoreCase = true
                    )
                ) {
                    val iotpIntent = Intent(
                        requireContext(),
                        ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP")
                    )
                    iotpIntent.putExtra("IOTP", true)
                    iotpIntent.putExtra("otpCodeErrorMessage", it.message)
                    startActivityForResult(iotpIntent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else {
                    NotificationUtils.errorDialog(requireContext(), it.message)
                }
            }
        }
        // Categories are only fetched when the configuration flag is set, and the container is
        // shown only when at least one category comes back.
        if (config.shouldDisplayFonepayOnLogin) {
            paymentVm.getFonepayCategories()
            paymentVm.fonepayCategories.observe(this) {
                mBinding.fgNfpLgFonepayContainer.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }

        // Routing to offer details after login is delegated to the resume manager.
        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            manager.routeToOfferDetails(it, requireContext())
        }

        // Not event-wrapped. The setup screen is flagged as launched from login, and its OK result
        // continues with the security-question check.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(
                Intent(
                    requireActivity(),
                    ApplicationConfiguration.getActivityFromCode("DIGIPASS")
                ).putExtra("IS_FROM_LOGIN", true), IntegerConstants.DIGIPASS_SETUP
            )
        }
        // An expired account offers renewal. Confirming the sheet dismisses the dialog and books
        // the renewal charge with the login's user token; the booked result opens the confirmation
        // page.
        loginVm.accountExpiredLiveData.observe(this) {
            it?.getContentIfNotHandled()?.let { loginData ->
                val accountRenewalBottomSheet =
                    AccountRenewalBottomSheet(loginData.message) {
                        dismissDialog()
                        val payload = mutableMapOf(
                            "userToken" to loginData.userToken
                        )
                        bookPaymentVm.bookPayment("BOOK_ACCOUNT_RENEWAL_CHARGE", payload)
                    }
                accountRenewalBottomSheet.showNow(childFragmentManager, "account_renew")
            }
        }

        bookPaymentVm.loading.observe(this, getLoadingObs())

        // Not event-wrapped, so each emission opens the confirmation page with the credentials
        // chosen in openConfirmationPage.
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            openConfirmationPage(it)
        }

        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        // A country-change consent event shows the policy sheet. Accepting sends the acceptance,
        // and its success continues with the terms-and-conditions check.
        loginVm.countryChangeConsentLiveData.observe(this) {
            it?.getContentIfNotHandled()?.let {
                showCountryChangeConsentTermsAndCondition()
            }
        }

        htmlContentVm.loading.observe(this, getLoadingObs())

        htmlContentVm.countryChangeConsentSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                loginVm.checkForTermsAndCondition()
            }
        }

        htmlContentVm.countryChangeConsentFailure.observe(this) { content ->
            content?.getContentIfNotHandled()?.let { msg ->
                NotificationUtils.errorDialog(requireContext(), msg)
            }
        }

        // Contact rows are observed and fetched only when the configuration enables them on the
        // login screen.
        if (ApplicationConfiguration.enableContactDetailsInLogin){
            mBinding.contactDetailsContainer.visibility = View.VISIBLE
            observeContactDetails()
        }
    }

    /**
     * Shows the country-change policy sheet. Accept posts acceptPolicy "Y" through htmlContentVm;
     * reject only dismisses, leaving the login flow stopped at this step.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog(
            "CHANGE_COUNTRY_POLICY", object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    val payload = mutableMapOf("acceptPolicy" to "Y")
                    htmlContentVm.acceptCountryChangePolicy(payload)
                }

                override fun reject() {
                    dismissDialog()
                }
            }
        ).showNow(
            childFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }
}
