/*
 * Runs a password login screen: it binds LoginVm to the layout, sends the login button through a
 * runtime permission request, and reacts to the many LiveData outcomes published by the injected
 * view models. Outcomes lead to dialogs, to child activities started for a result, or to Router
 * calls that open one of several dashboards. onActivityResult feeds OTP codes and the results of
 * security question, terms and Digipass screens back into LoginVm. A device-reset path shares the
 * resetDeviceRequest field between the new-device sheet, the OTP result and ResetDeviceVm, and a
 * successful reset goes back through the permission-then-login path. The host activity must
 * implement LoginHandler, because manager casts requireActivity() to it on every access.
 */
package com.dalbetra.brarilia.android.login.login_dynamic_fp_curved

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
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
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.ResetDeviceRequest
import com.dalbetra.banksmart.android.core.helper.CallDialog
import com.dalbetra.banksmart.android.core.helper.StandardEncryption
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.utils.smsVerificationNewDevice
import com.dalbetra.banksmart.android.core.view.common.HtmlTermsAndConditionsBottomSheetDialog
import com.dalbetra.banksmart.android.core.vm.PaymentVm
import com.dalbetra.banksmart.android.core.vm.bankinfo.BankInfoVm
import com.dalbetra.banksmart.android.core.vm.bookpayment.BookPaymentVm
import com.dalbetra.banksmart.android.core.vm.credential.CredentialVm
import com.dalbetra.banksmart.android.core.vm.htmlcontent.HTMLContentVm
import com.dalbetra.brarilia.android.login.LoginHandler
import com.dalbetra.brarilia.android.login.LoginResumeManager
import com.dalbetra.brarilia.android.login.NewDeviceBottomSheet
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.ValidateUserOtpActivity
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.AccountRenewalBottomSheet
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.LoginServicesFragment
import com.dalbetra.brarilia.android.login.databinding.FragmentNoFpLoginCurvedWithCardBinding
import com.dalbetra.brarilia.android.login.firstlogin.login.ChangeFirstLoginPasswordActivity
import com.dalbetra.brarilia.android.login.firstlogin.transaction.ChangeFirstTxnPasswordActivity
import com.dalbetra.brarilia.android.login.login.LoginVm
import com.dalbetra.brarilia.android.login.resetdevice.ResetDeviceVm
import com.dalbetra.brarilia.android.payment.payment.fonepaylogin.FonepayPublicLoginFragment
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.offer.OfferPagerFragment
import com.dalbetra.brarilia.android.promotions.bannerservice.BannerServiceFragment
import org.koin.android.ext.android.inject

/**
 * setupViews fills the layout's containers with child fragments (offers, Fonepay, optional banner,
 * online services, optional merchant offer, get-started menus). setupObservers holds nearly all of
 * the login flow, and setupEventListeners holds the four button actions.
 */
class NoFPLoginCurvedWithCardFragment : BaseFragment<FragmentNoFpLoginCurvedWithCardBinding>() {

    override fun getLayoutId() = R.layout.fragment_no_fp_login_curved_with_card
    /**
     * Koin's inject is lazy, so each view model and helper below is resolved on first access, not
     * when the fragment is constructed.
     */
    private val loginVm by inject<LoginVm>()
    private val resetDeviceVm by inject<ResetDeviceVm>()
    private val bankInfoVm by inject<BankInfoVm>()
    private val credentialVm by inject<CredentialVm>()
    /**
     * Supplies the FORGOT_PASSWORD and NOT_ACTIVATED_YET menus that navigateToRecovery turns into
     * the account recovery list.
     */
    private val menuConfig by inject<BaseMenuConfig>()
    private val mPaymentVm by inject<PaymentVm>()
    /**
     * Receives the last known coordinates and the address resolved from them, written only after a
     * granted permission result.
     */
    private val locationUc by inject<LocationUc>()

    private val bookPaymentVm by inject<BookPaymentVm>()
    private val htmlContentVm by inject<HTMLContentVm>()

    /**
     * Holds the encrypted username and password captured when the new-device sheet is confirmed.
     * The reset-device OTP result later copies it with the OTP code, so it must stay set between
     * bookResetDevice and the return of the OTP activity.
     */
    private var resetDeviceRequest: ResetDeviceRequest? = null
    /**
     * Its contactInfo, loading and error streams are observed only when contact details are
     * enabled for the login page.
     */
    private val customerCare by inject<CustomerCareVmInterface>()

    /**
     * Builds the list handed to CallDialog from the current contactInfo value, read at the time of
     * the click rather than observed. Only the telephone number is included, labelled with
     * label_telephonenumber. A null contactInfo, a null number or an empty number gives an empty
     * list.
     */
    private fun customerCareInformationJson(): List<ContactModel> {
        val contacts = arrayListOf<ContactModel>()
        val value = customerCare.contactInfo.value
        if (value?.telephoneNumber != null && value.telephoneNumber.isNotEmpty()) {
            contacts.add(
                ContactModel(
                    resources.getString(R.string.label_telephonenumber),
                    listOf(value.telephoneNumber)
                )
            )
        }
        return contacts
    }

    private fun navigateToRecovery() {
        // Both menus come from menuConfig by code. The activation entry gets a copy with the
        // fe_lo_activate_account label, so the name shown here comes from this screen's resources.
        val forgotPasswordMenu = menuConfig.getMenu("FORGOT_PASSWORD")
        var accountActivationMenu = menuConfig.getMenu("NOT_ACTIVATED_YET")
        accountActivationMenu = accountActivationMenu.copy(
            _name = resources.getString(R.string.fe_lo_activate_account),
        )
        val menuList = arrayListOf<Menu>()
        // With the flag off, the list holds only the activation entry. With the flag on, forgot
        // password comes first and activation second.
        if (ApplicationConfiguration.enableForgotPasswordInAccountRecovery) {
            menuList.add(forgotPasswordMenu)
        }
        menuList.add(accountActivationMenu)

        val bundle = Bundle()
        bundle.putParcelableArrayList("menuList", menuList)
        bundle.putString("title", resources.getString(R.string.fe_lo_account_recovery))
        // The list and title travel in the bundle under the keys menuList and title, routed by the
        // ACCOUNT_RECOVERY code.
        Router.getInstance(requireContext(), bundle).route("ACCOUNT_RECOVERY")
    }

    private fun observeContactDetails() {
        // Rebuilds the contact rows from scratch on every emission. Clearing the container first
        // keeps repeated emissions from stacking duplicate rows. Rows are added in this order: the
        // single toll-free number, each entry of the toll-free list, the telephone number, email,
        // then SMS. A row is added only when its text is not empty.
        customerCare.contactInfo.observe(viewLifecycleOwner) {
            mBinding.avtFgArVaDetailContactLayout.removeAllViews()
            if (it.tollFreeNumber.isNotEmpty()) {
                val contactView = CommonUtils.getContactRow(
                    requireContext(), it.tollFreeNumber,
                    R.drawable.ic_phone_ringer_line_outline
                )
                // Toll-free rows open the dialer directly with that number, while the office
                // telephone row below goes through CallDialog instead.
                contactView.setOnClickListener { v: View? ->
                    CommonUtils.openDialerApp(
                        requireContext(),
                        it.tollFreeNumber
                    )
                }
                mBinding.avtFgArVaDetailContactLayout.addView(contactView)
            }
            if (it.tollFreeNumberList.isNotEmpty()) {
                // Each list entry gets its own row and click listener, and each listener captures
                // that entry's value.
                for (item in it.tollFreeNumberList) {
                    val contactView = CommonUtils.getContactRow(
                        requireContext(), item.value,
                        R.drawable.ic_phone_ringer_line_outline
                    )
                    contactView.setOnClickListener { v: View? ->
                        CommonUtils.openDialerApp(
                            requireContext(),
                            item.value
                        )
                    }
                    mBinding.avtFgArVaDetailContactLayout.addView(contactView)
                }
            }
            if (it.telephoneNumber.isNotEmpty()) {
                val contactView = CommonUtils.getContactRow(
                    requireContext(), it.telephoneNumber,
                    R.drawable.ic_phone_office_outline
                )
                // Shows CallDialog with the list from customerCareInformationJson, which holds
                // just the telephone number under its label.
                contactView.setOnClickListener { v: View? ->
                    CallDialog(
                        requireContext(),
                        customerCareInformationJson()
                    ).showCallDialog(getString(R.string.label_call_now))
                }
                mBinding.avtFgArVaDetailContactLayout.addView(contactView)
            }
            if (it.email.isNotEmpty()) {
                val contactView = CommonUtils.getContactRow(
                    requireContext(), it.email,
                    R.drawable.ic_envelope_normal_line_outline
                )
                // The listener captures the contact info of this emission, so a later emission
                // replaces the row together with the address it opens.
                contactView.setOnClickListener { v -> CommonUtils.openEmailApp(requireContext(), it.email) }
                mBinding.avtFgArVaDetailContactLayout.addView(contactView)
            }
            if (it.sms.isNotEmpty()) {
                val contactView = CommonUtils.getContactRow(requireContext(), it.sms, R.drawable.ic_sms)
                contactView.setOnClickListener { v -> CommonUtils.openSmsApp(requireContext(), it.sms) }
                mBinding.avtFgArVaDetailContactLayout.addView(contactView)
            }
        }

        // Loading is shown through the shared loadingObs used by the other view models. Errors
        // show a dialog with the error's message.
        customerCare.loading.observe(this, loadingObs)
        customerCare.error.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it?.message)
        }
        // The fetch is started only after the three observers above are attached.
        customerCare.fetchCustomerCareDetails()
    }

    /**
     * Opens the account renewal confirmation activity registered under
     * ACCOUNT_RENEWAL_CONFIRMATION. The AccountRenewalModel is built with a positional copy of a
     * default instance: username and password (empty when null), then the booking response's
     * message, booking id, charge type, charge amount and PIN validation mode. The argument order
     * must match the model's parameter order, or values land in the wrong fields.
     */
    private fun openConfirmationPage(api: BookPaymentDetailsApi) {
        val intent = Intent(
            requireContext(),
            ApplicationConfiguration.getActivityFromCode("ACCOUNT_RENEWAL_CONFIRMATION")
        )
        intent.putExtra(
            "apiData", AccountRenewalModel().copy(
                loginVm.username.value.orEmpty(),
                loginVm.password.value.orEmpty(),
                api.message,
                api.bookingId,
                api.chargeInfo.type,
                api.chargeInfo.amount,
                api.pinValidationMode
            )
        )
        startActivity(intent)
    }

    /**
     * Called only from granted permission results (request codes 8 and 18). It reads the passive
     * provider's last known fix, stores the coordinates, then resolves and stores an address for
     * them. Any exception, including a SecurityException when location access is not granted, is
     * only logged, and the caller goes on to log in either way.
     */
    private fun saveLocationIfLocationPermissionGranted() {
        try {
            val locationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val loc = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
            // A missing last known location ends up in the catch block below
            locationUc.saveCurrentLocation(loc?.latitude!!, loc.longitude)
            val currentAddressModel =
                CommonUtils.fetchCurrentAddress(requireContext(), loc.latitude, loc.longitude)
            locationUc.saveCurrentAddress(currentAddressModel)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Opens a non-cancelable confirmation dialog before starting an SMS composer addressed to
     * ApplicationConfiguration.shortCode. Cancel only dismisses, so nothing is sent without the
     * positive button.
     */
    private fun sendPlainTextSms(activity: Activity, message: String) {
        val binding = AlertDialogUtils.getDialogViewBinding(activity)
        binding.tvTitle.setText(R.string.app_name)
        binding.tvMessage.text = activity.getString(R.string.dialog_msg_dear_customer_this_will_block_your_mb_service_are_you_sure)
        AlertDialog.Builder(activity)
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(
                activity.getString(R.string.action_proceed)
            ) { dialog, which ->
                val uri = Uri.parse("smsto:" + ApplicationConfiguration.shortCode)
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                // The message goes into EXTRA_TEXT when smsVerificationNewDevice returns true for
                // this context, and into the sms_body extra otherwise.
                if (requireContext().smsVerificationNewDevice()) {
                    intent.putExtra(Intent.EXTRA_TEXT, message)
                } else {
                    intent.putExtra("sms_body", message)
                }
                startActivity(intent)
            }
            .setNegativeButton(
                activity.getString(R.string.action_cancel)
            ) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows the get-started container and places the fragment registered under MG_CONTAINER_PUBLIC
     * in it. Its bundle selects the LOGIN_GET_STARTED menu group, a linear row layout and a hidden
     * view-all link. The lookup result is force-unwrapped, so that code must resolve.
     * commitAllowingStateLoss lets the commit run even after the host has saved its state.
     */
    private fun setupDynamicGetStartedMenusView() {
        mBinding.llGetStartedContainer.visibility = View.VISIBLE
        val getStartedMenuConfiguration = Bundle().apply {
            putString("MENU_GROUP_TYPE", "LOGIN_GET_STARTED")
            putString("ROW_TYPE", "LINEAR")
            putBoolean("VIEW_ALL_VISIBILITY", false)
        }
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.llGetStartedContainer.id,
                ApplicationConfiguration.getFragmentFromCode("MG_CONTAINER_PUBLIC")!!, getStartedMenuConfiguration
            )
            .commitAllowingStateLoss()
    }

    /**
     * Used when only the login password has expired. Proceeding clears the password field and
     * routes up to ChangeFirstLoginPasswordActivity. Cancel leaves the user on this screen.
     */
    private fun showChangePasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstLoginPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Same title and message as showChangePasswordDialog, used when both passwords must change.
     * Here the change activity is started for a result with request code 6 and data TXN.
     * onActivityResult goes on to showTxnPasswordDialogAfterLoginPassword when the returned intent
     * carries data equal to TXN (case ignored).
     */
    private fun showChangePasswordDialogWithChangeTxnPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_login_password_expired)
        binding.tvMessage.text = getString(R.string.msg_login_password_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                startActivityForResult(
                    Intent(requireContext(), ChangeFirstLoginPasswordActivity::class.java)
                        .putExtra("data", "TXN"), 6
                )
            }
            .setNegativeButton(R.string.action_cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Shows the CHANGE_COUNTRY_POLICY HTML terms sheet right away through showNow. Accepting posts
     * acceptPolicy=Y through htmlContentVm, whose success event resumes the login chain with
     * checkForTermsAndCondition. Rejecting only calls dismissDialog, so login stops there.
     */
    private fun showCountryChangeConsentTermsAndCondition() {
        HtmlTermsAndConditionsBottomSheetDialog("CHANGE_COUNTRY_POLICY",
            object : HtmlTermsAndConditionsBottomSheetDialog.StatusListener {
                override fun accept() {
                    htmlContentVm.acceptCountryChangePolicy(mutableMapOf(
                        "acceptPolicy" to "Y"
                    ))
                }

                override fun reject() {
                    dismissDialog()
                }
            }).showNow(
            childFragmentManager,
            HtmlTermsAndConditionsBottomSheetDialog::class.java.name
        )
    }

    /**
     * Used when only the transaction PIN has expired. Proceeding clears the password field and
     * routes up to ChangeFirstTxnPasswordActivity.
     */
    private fun showTxnPasswordDialog() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_txn_pin_expired)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Reached only through a request-code-6 result, after the login password was changed. It
     * differs from showTxnPasswordDialog only in its message text.
     */
    private fun showTxnPasswordDialogAfterLoginPassword() {
        val binding = AlertDialogUtils.getDialogViewBinding(requireContext())
        binding.tvTitle.text = getString(R.string.label_txn_pin_expired)
        binding.tvMessage.text = getString(R.string.msg_change_txn_password_after_login_password)

        AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(binding.root)
            .setPositiveButton(R.string.action_proceed) { dialog, which ->
                dialog.dismiss()
                loginVm.password.value = ""
                Router.getInstance(requireContext())
                    .upTo(ChangeFirstTxnPasswordActivity::class.java)
            }
            .setNegativeButton(R.string.action_cancel) { dialog, which -> dialog.dismiss() }
            .show()
    }

    /**
     * Entry point of every password login, both from the login button and after a successful
     * device reset. It requests READ_PHONE_STATE followed by the configured login permissions
     * under request code 8. The login itself runs in onRequestPermissionsResult, not here.
     */
    protected fun checkPermissionAndProcessLoginButtonClick() {
        val permissions = arrayOf(android.Manifest.permission.READ_PHONE_STATE)
        requestPermissions(
            permissions + ApplicationConfiguration.loginPermissions,
            8
        )
    }

    /**
     * Feeds the results of activities started from this fragment back into the login flow. Only
     * RESULT_OK and RESULT_CANCELED are acted on, and a cancellation matters only for
     * REQ_CODE_SECURITY_QUESTION.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Writes the returned OTP into loginVm.otp and retries login with it. data is
                // force-unwrapped here, so this branch expects the OTP screen to return an intent
                // with RESULT_OK.
                IntegerConstants.REQ_CODE_OTP_VALIDATE_USER -> if (data!!.hasExtra("otpCode")) {
                    loginVm.otp.value = data.getStringExtra("otpCode")
                    loginVm.login(manager)
                }

                // REQ_CODE_SECURITY_QUESTION is shared by the security question and security image
                // screens. Both OK and cancel finish login through loginSuccess, so skipping that
                // setup does not block login.
                REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
                // Accepted terms move on to the security question check, the same step a finished
                // Digipass setup leads to.
                REQ_CODE_TERMS_AND_CONDITION -> loginVm.checkSecurityQuestionsAndProceed()
                // The request built when the new-device sheet was confirmed is copied with the OTP
                // and sent. If that request is null (fragment recreated), nothing is sent.
                IntegerConstants.REQ_CODE_OTP_RESET_DEVICE -> if (data != null) {
                    // The OTP activity reached from bookResetDeviceSuccess, or again after an IOTP
                    // failure, returns its code here.
                    if (data.hasExtra("otpCode")) {
                        resetDeviceRequest = resetDeviceRequest?.copy(otpCode = data.getStringExtra("otpCode")!!)
                        resetDeviceRequest?.let { resetDeviceVm.resetDevice(it) }
                    }
                }

                IntegerConstants.DIGIPASS_SETUP -> loginVm.checkSecurityQuestionsAndProceed()
                // Request code 6 is the one used by showChangePasswordDialogWithChangeTxnPassword.
                // Any other data value, or a missing extra, ends the flow after the login password
                // change.
                6 -> if (data!!.hasExtra("data") && data.getStringExtra("data").equals("TXN", ignoreCase = true)) {
                    showTxnPasswordDialogAfterLoginPassword()
                }
            }
        }

        // A cancelled security question or security image screen still finishes login, as in the
        // OK branch above.
        if (resultCode == Activity.RESULT_CANCELED) {
            when (requestCode) {
                REQ_CODE_SECURITY_QUESTION -> loginVm.loginSuccess()
            }
        }
    }


    /**
     * mBinding is used right after super, so the base onCreateView is where it becomes available.
     * Setting the view lifecycle owner lets the layout's data binding track loginVm's LiveData.
     * loginVm is registered as an observer of the fragment's lifecycle, not the view's.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.vm = loginVm
        lifecycle.addObserver(loginVm)
        return mBinding.root
    }

    /**
     * Only grantResults[0] decides the outcome. For code 8 that is READ_PHONE_STATE, since it is
     * first in the requested array, so the configured login permissions do not gate login. An
     * empty result, which Android delivers when the request is interrupted, counts as a denial and
     * shows the permission error.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Example: READ_PHONE_STATE granted and a location permission denied still saves
            // location (which fails inside its try and is logged) and then runs performLogin.
            8 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLocationIfLocationPermissionGranted()
                performLogin()
            } else {
                NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
            }

            // Same handling for code 18, except it continues with biometric retrieval instead of a
            // password login.
            18 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveLocationIfLocationPermissionGranted()
                retrieveLoginBiometric()
            } else {
                NotificationUtils.showErrorInfo(requireContext(), getString(R.string.error_permission_not_granted))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Hands the resume manager to loginVm whenever the fragment stops.
        loginVm.onNavigatedAway(manager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emoji are filtered from the password field once the view exists.
        ViewUtils.filterEmoji(mBinding.fgNfpLgPasswordEdit)
    }

    /**
     * Starts BiometricDecryptionActivity for a bio_login decryption with request code 401, passing
     * the app name as its title. It then slides the new screen in from below. The transition
     * override is skipped when the fragment has no activity.
     */
    protected fun retrieveLoginBiometric() {
        startActivityForResult(
            Intent(requireContext(), BiometricDecryptionActivity::class.java)
                .putExtra("bio_type", "bio_login")
                .putExtra("title_app_name", getString(R.string.app_name)),
            401
        )
        if (activity != null) {
            requireActivity().overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        }
    }

    /**
     * Login hides the keyboard first, then goes through the permission request that leads to
     * performLogin.
     */
    override fun setupEventListeners() {
        mBinding.fgNfpLgLogin.setOnClickListener {
            hideKeyboard()
            checkPermissionAndProcessLoginButtonClick()
        }

        mBinding.fgNfpLgUnableLogin.setOnClickListener { navigateToRecovery() }
        // Blocking mobile banking sends label_sms_text_block through sendPlainTextSms, which asks
        // for confirmation first.
        mBinding.blockMb.setOnClickListener {
            sendPlainTextSms(
                requireActivity(),
                getString(R.string.label_sms_text_block)
            )
        }

        // Opens ApplicationConfiguration.openOnlineDematAccountUrl in the app's web view with the
        // demat title.
        mBinding.onlineDematAccount.setOnClickListener {
            Router.getInstance(requireContext())
                .openInWebView(
                    ApplicationConfiguration.openOnlineDematAccountUrl,
                    getString(R.string.fe_lo_open_online_demat_account)
                )
        }
    }

    /**
     * Links the view model outputs to the UI. One-shot outcomes arrive wrapped, and each handler
     * acts only when getContentIfNotHandled returns content. Several boolean events also act only
     * when that content is true.
     */
    override fun setupObservers() {
        loginVm.loading.observe(this, loadingObs)
        loginVm.loginFailed.observe(this) {
            it?.getContentIfNotHandled()?.let { failureMessage ->
                NotificationUtils.errorDialog(requireContext(), failureMessage)
            }
        }

        // Shows the new-device sheet. Confirming it builds resetDeviceRequest from the encrypted
        // username and password, both force-unwrapped, so both must be set. It then books a reset.
        // The chain continues through bookResetDeviceSuccess, the reset OTP result in
        // onActivityResult, resetDevice, and finally resetDeviceSuccess, which logs in again.
        loginVm.unauthorizedAccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                NewDeviceBottomSheet {
                    resetDeviceRequest = ResetDeviceRequest(
                        StandardEncryption.encrypt(loginVm.username.value!!),
                        StandardEncryption.encrypt(loginVm.password.value!!),
                    )
                    resetDeviceVm.bookResetDevice(resetDeviceRequest!!)
                }.showNow(childFragmentManager, "new_device")
            }
        }

        // The password is cleared both here and when the dialog's proceed button is pressed.
        // Either way, the expired value is gone from the field once the dialog shows.
        loginVm.changeLoginPassword.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showChangePasswordDialog()
                }
            }
        }

        loginVm.changeTransactionPassword.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showTxnPasswordDialog()
                }
            }
        }

        // Both passwords expired: the login password is changed first, and the PIN dialog follows
        // through request code 6.
        loginVm.changeBothPassword.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    showChangePasswordDialogWithChangeTxnPassword()
                }
            }
        }

        // Shows a contact dialog for a non-empty list and an error for an empty one.
        bankInfoVm.contactList.observe(this) { list: List<ContactModel> ->
            if (list.isNotEmpty()) {
                CallDialog(requireContext(), list).showCallDialog(getString(R.string.title_contact_dialog))
            } else {
                NotificationUtils.errorDialog(
                    requireContext(),
                    getString(R.string.error_contact_not_found)
                )
            }
        }

        // A required-field error moves focus to the username input, and the password handler below
        // does the same for the password input.
        loginVm.usernameEmpty.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_username)
                    )
                    mBinding.fgNfpLgUsernameEdit.requestFocus()
                }
            }
        }

        loginVm.passwordEmpty.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    NotificationUtils.errorDialog(
                        requireContext(),
                        getString(R.string.error_required_password)
                    )
                    mBinding.fgNfpLgPasswordEdit.requestFocus()
                }
            }
        }

        // The terms result comes back to onActivityResult under REQ_CODE_TERMS_AND_CONDITION and
        // continues with the security question check.
        loginVm.acceptTermsAndCondition.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("LOGIN_TERMS_AND_CONDITION")
                        ),
                        REQ_CODE_TERMS_AND_CONDITION
                    )
                }
            }
        }

        loginVm.setSecurityQuestion.observe(viewLifecycleOwner) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    // Finishes through loginSuccess whether the user completes the question or
                    // cancels.
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_QUESTION_DIALOG")
                        ),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        }

        // Non-account holders skip the security question screen: the remember-username choice is
        // applied, then the non-account dashboard opens.
        loginVm.setSecurityQuestionNonAccount.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext())
                        .openNonAccountHolderDashboard()
                }
            }
        }

        // Reuses REQ_CODE_SECURITY_QUESTION, so the security image result follows the same path in
        // onActivityResult. The dialog's title, message and button labels travel under the
        // DIALOG_* keys.
        loginVm.setSecurityImage.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    startActivityForResult(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_SECURITY_IMAGE_DIALOG")
                        )
                            .putExtra(DIALOG_TITLE, getString(R.string.label_setup_security_image))
                            .putExtra(
                                DIALOG_MESSAGE,
                                getString(R.string.info_setup_security_image_in_dialog)
                            )
                            .putExtra(DIALOG_POSITIVE_BUTTON, getString(R.string.action_setup))
                            .putExtra(DIALOG_NEGATIVE_BUTTON, getString(R.string.action_later)),
                        REQ_CODE_SECURITY_QUESTION
                    )
                }
            }
        }

        loginVm.setSecurityImageNonAccount.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    if (mBinding.fgNfpLgRememberUsername.isChecked) {
                        loginVm.saveUsername()
                    } else {
                        loginVm.forgetUsername()
                    }
                    Router.getInstance(requireContext())
                        .openNonAccountHolderDashboard()
                }
            }
        }

        // This handler and the three after it share one pattern. The remember-username checkbox
        // decides between saveUsername and forgetUsername, then the dashboard for the user type
        // opens: account holder, wallet user, non-account holder, or card holder.
        loginVm.loginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext())
                    .openAccountHolderDashboard()
            }
        }

        loginVm.walletUserLoginSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext())
                    .openWalletUserDashboard()
            }
        }

        loginVm.nonAccountHolderLoginSuccess.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext())
                    .openNonAccountHolderDashboard()
            }
        }

        loginVm.loginSuccessCard.observe(this) {
            it?.getContentIfNotHandled()?.let {
                if (mBinding.fgNfpLgRememberUsername.isChecked) {
                    loginVm.saveUsername()
                } else {
                    loginVm.forgetUsername()
                }
                Router.getInstance(requireContext())
                    .openNbCardHolderDashboard()
            }
        }

        // An invalid biometric login shows an error that opens the activity registered under
        // LOGIN_FORM_ACTIVITY, prompting a password login.
        loginVm.biometricInvalidLogin.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    val message = getString(R.string.msg_use_password_to_login)
                    NotificationUtils.errorDialogOpenActivity(
                        requireContext(), message,
                        ApplicationConfiguration.getActivityFromCode("LOGIN_FORM_ACTIVITY")
                    )
                }
            }
        }

        loginVm.storeCredential.observe(this) { v ->
            v?.getContentIfNotHandled()?.let {
                // Credentials emitted by loginVm are passed on to credentialVm for storage.
                credentialVm.storeCredential(it)
            }
        }

        // On true, the saved username is filled in, the cursor is placed after its last character,
        // and the checkbox is ticked. False leaves the field and checkbox as they are.
        loginVm.isUsernameSaved.observe(this) {
            if (it) {
                mBinding.fgNfpLgUsernameEdit.setText(loginVm.username.value)
                mBinding.fgNfpLgUsernameEdit.setSelection(
                    mBinding.fgNfpLgUsernameEdit.text.toString().length
                )
                mBinding.fgNfpLgRememberUsername.isChecked = true
            }
        }

        loginVm.setTxnPassword.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                if (it) {
                    loginVm.password.value = ""
                    // Started without a result code, so nothing in onActivityResult follows this
                    // screen.
                    startActivity(
                        Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("SET_TXN_PIN")
                        )
                    )
                }
            }
        }

        // Opens the OTP screen with the entered username and password. Its result arrives under
        // REQ_CODE_OTP_VALIDATE_USER and retries login with the code.
        loginVm.verifyUser.observe(this) { v ->
            v?.getContentIfNotHandled()?.let {
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("username", loginVm.username.value)
                intent.putExtra("password", loginVm.password.value)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }

        // Reopens the same OTP screen with the IOTP flag and the error message. It uses the same
        // request code, so a new code retries login in the same way.
        loginVm.invalidOtp.observe(this) { v ->
            v?.getContentIfNotHandled()?.let { errMsg ->
                val intent = Intent(requireActivity(), ValidateUserOtpActivity::class.java)
                intent.putExtra("IOTP", true)
                intent.putExtra("otpCodeErrorMessage", errMsg)
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_VALIDATE_USER)
            }
        }

        resetDeviceVm.loading.observe(viewLifecycleOwner, loadingObs)
        // A booked reset opens the reset-device OTP screen, and its code is handled under
        // REQ_CODE_OTP_RESET_DEVICE.
        resetDeviceVm.bookResetDeviceSuccess.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let {
                val intent = Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                startActivityForResult(intent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
            }
        }

        resetDeviceVm.bookResetDeviceFailure.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                NotificationUtils.errorDialog(requireContext(), it.message)
            }
        }

        // A completed reset re-enters the permission-then-login path, just as the login button
        // does.
        resetDeviceVm.resetDeviceSuccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                hideKeyboard()
                checkPermissionAndProcessLoginButtonClick()
            }
        }

        resetDeviceVm.resetDeviceFailure.observe(this) { event ->
            event?.getContentIfNotHandled()?.let {
                // An IOTP status code (case ignored) reopens the OTP screen with the error under
                // the same request code. Any other status, or a null one, only shows an error
                // dialog.
                if (it.txnPasswordStatusCode != null && it.txnPasswordStatusCode.equals("IOTP", ignoreCase = true)) {
                    val resetDeviceIntent =
                        Intent(requireContext(), ApplicationConfiguration.getActivityFromCode("RESET_DEVICE_OTP"))
                    resetDeviceIntent.putExtra("IOTP", true)
                    resetDeviceIntent.putExtra("otpCodeErrorMessage", it.message)
                    startActivityForResult(resetDeviceIntent, IntegerConstants.REQ_CODE_OTP_RESET_DEVICE)
                } else {
                    NotificationUtils.errorDialog(requireContext(), it.message)
                }
            }
        }

        // Categories are fetched and observed only when the flag is set, and the container is
        // shown only for a non-empty list. Without the flag, setupViews still loads the Fonepay
        // fragment, and the container keeps the visibility set in the layout.
        if (config.shouldDisplayFonepayOnLogin) {
            mPaymentVm.getFonepayCategories()
            mPaymentVm.fonepayCategories.observe(this) { list ->
                mBinding.fgNfpLgFonepayContainer.visibility =
                    if (list.isNotEmpty())
                        View.VISIBLE
                    else View.GONE
            }
        }
        loginVm.postLoginHandler.observe(viewLifecycleOwner) {
            // Passes what loginVm emits to the resume manager to route to offer details.
            manager.routeToOfferDetails(it, requireContext())
        }

        // The Digipass screen is told it was opened from login. Its OK result continues with the
        // security question check.
        loginVm.activateDigipass.observe(viewLifecycleOwner) {
            startActivityForResult(
                Intent(
                    requireActivity(),
                    ApplicationConfiguration.getActivityFromCode("DIGIPASS")
                ).apply {
                    putExtra("IS_FROM_LOGIN", true)
                }, IntegerConstants.DIGIPASS_SETUP
            )
        }

        // Shows the renewal sheet with the response message. Confirming dismisses it and books the
        // renewal charge with the response's userToken. A successful booking then opens the
        // confirmation page through bookPaymentSuccess.
        loginVm.accountExpiredLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { loginResponse ->
                AccountRenewalBottomSheet(loginResponse.message) {
                    dismissDialog()
                    bookPaymentVm.bookPayment(
                        "BOOK_ACCOUNT_RENEWAL_CHARGE", mutableMapOf(
                            "userToken" to loginResponse.userToken
                        )
                    )
                }.showNow(childFragmentManager, "account_renew")
            }
        }

        bookPaymentVm.loading.observe(this, loadingObs)
        bookPaymentVm.bookPaymentSuccess.observe(this) {
            openConfirmationPage(it)
        }
        bookPaymentVm.bookPaymentFailure.observe(this) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        // A country change needing consent pauses login until the policy sheet is accepted.
        loginVm.countryChangeConsentLiveData.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { loginResponse ->
                showCountryChangeConsentTermsAndCondition()
            }
        }

        htmlContentVm.loading.observe(this, loadingObs)
        // Accepted consent resumes the login chain at the terms check.
        htmlContentVm.countryChangeConsentSuccess.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { apiModel ->
                loginVm.checkForTermsAndCondition()
            }
        }
        htmlContentVm.countryChangeConsentFailure.observe(this) { event ->
            event?.getContentIfNotHandled()?.let { errorMessage ->
                NotificationUtils.errorDialog(requireContext(), errorMessage)
            }
        }

        // Contact rows are built only when enabled, and the container is shown before the fetch
        // starts.
        if (ApplicationConfiguration.enableContactDetailsInLogin) {
            mBinding.contactDetailsContainer.visibility = View.VISIBLE
            observeContactDetails()
        }


    }

    /**
     * Binds loginVm again (onCreateView also does this), then loads the child fragments into their
     * containers and tints the two input icons.
     */
    override fun setupViews() {
        mBinding.vm = loginVm
        val offerPagerFragment = OfferPagerFragment.getInstance()
        loadFragment(offerPagerFragment, mBinding.fgNfpLgOfferContainer.id, childFragmentManager)
        val fonepayPublicLoginFragment = FonepayPublicLoginFragment.getInstance()
        loadFragment(fonepayPublicLoginFragment, mBinding.fgNfpLgFonepayContainer.id, childFragmentManager)
        // The drawable is wrapped so that setTint applies to the wrapper. getDrawable is
        // force-unwrapped, so the resource must exist.
        val drawable = DrawableCompat.wrap(
            ResourcesCompat.getDrawable(resources, R.drawable.cr_ic_phone_android, requireContext().theme)!!
        )
        DrawableCompat.setTint(
            drawable, ResourceUtils.getColor(
                requireContext(), R.color.material_on_surface_emphasis_medium
            )
        )
        mBinding.fgNfpLgUsernameInput.startIconDrawable = drawable

        val passwordDrawable = DrawableCompat.wrap(
            ResourcesCompat.getDrawable(resources, R.drawable.ic_lock_24, requireContext().theme)!!
        )
        DrawableCompat.setTint(
            passwordDrawable, ResourceUtils.getColor(
                requireContext(), R.color.material_on_surface_emphasis_medium
            )
        )
        mBinding.fgNfpLgPasswordInput.startIconDrawable = passwordDrawable

        // The banner and the offer bottom margin are shown one at a time: the banner when the flag
        // is on, the margin otherwise.
        if (ApplicationConfiguration.isEnabledBannerServiceInLoginPage) {
            mBinding.fgNfpLgBannerContainer.visibility = View.VISIBLE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.GONE
            val bannerServiceFragment = BannerServiceFragment.getInstance()
            loadFragment(bannerServiceFragment, mBinding.fgNfpLgBannerContainer.id, childFragmentManager)
        } else {
            mBinding.fgNfpLgBannerContainer.visibility = View.GONE
            mBinding.fgNfpLgOfferBottomMargin.visibility = View.VISIBLE
        }

        // The online services fragment is committed with commit, unlike the merchant offer and
        // get-started fragments, which use commitAllowingStateLoss.
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.llOnlineServicesContainer.id,
                LoginServicesFragment()
            )
            .commit()

        // The merchant offer fragment is added only when a merchant offer URL is configured. Its
        // lookup is force-unwrapped, just like MG_CONTAINER_PUBLIC.
        if (ApplicationConfiguration.merchantOfferUrl.isNotEmpty()) {
            mBinding.llMerchantOfferContainer.visibility = View.VISIBLE
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.llMerchantOfferContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("MERCHANT_OFFER")!!,
                    null
                )
                .commitAllowingStateLoss()
        }

        mBinding.blockMb.visibility =
            if (ApplicationConfiguration.enableMobileBankingBlockThroughSms) View.VISIBLE else View.GONE

        mBinding.onlineDematAccount.visibility =
            if (ApplicationConfiguration.openDematInLogin)
                View.VISIBLE
            else
                View.GONE
        setupDynamicGetStartedMenusView()

        // When the manager reports a login to resume, loginVm handles the post-login step instead
        // of waiting for the user.
        if (manager.shouldResumeLogin()) {
            loginVm.handlePostLogin()
        }
    }

    /**
     * Evaluated on every access, so it needs an attached activity that implements LoginHandler.
     * Any other host fails the cast.
     */
    private val manager: LoginResumeManager
        get() = (requireActivity() as LoginHandler).manager()

    /**
     * Runs only after a granted request-code-8 result. The OTP path calls loginVm.login with the
     * same manager.
     */
    protected fun performLogin() {
        loginVm.login(manager)
    }

    /**
     * The two request codes keep terms results apart from security question and image results in
     * onActivityResult. The DIALOG_* keys carry the security image dialog's text.
     */
    companion object {
        private const val REQ_CODE_SECURITY_QUESTION = 999
        private const val REQ_CODE_TERMS_AND_CONDITION = 9999
        private const val DIALOG_TITLE = "dialogTitle"
        private const val DIALOG_MESSAGE = "dialogMessage"
        private const val DIALOG_POSITIVE_BUTTON = "dialogPositiveButton"
        private const val DIALOG_NEGATIVE_BUTTON = "dialogNegativeButton"
    }

}
