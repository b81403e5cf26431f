/*
 * Drives the dashboard for a user who has registered on mobile, built from dashboardVm plus the
 * injected customer-info, alert-log and KYC view models. onCreateView binds dashboardVm to the
 * layout and registers the view models as lifecycle observers. onViewCreated starts fetches, gated
 * by ApplicationConfiguration flags. setupObservers reacts to the resulting LiveData by toggling
 * views and swapping child fragments into the KYC, email and product containers. In the KYC path,
 * an observer first stores a flag in a field and then calls a kycVm check; the later response
 * reads that field, so the flag must be set before the check is made.
 */
package com.dalbetra.brarilia.android.dashboard.mobileregistereduser

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.brarilia.android.dashboard.BaseDashboard
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.FragmentMobileRegisteredUserBinding
import com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.product.ProductFragmentV6
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

class MobileRegisteredUserFragment :
    BaseDashboard<FragmentMobileRegisteredUserBinding>() {

    private val customerInfoVm: CustomerInfoVm by inject()
    private val alertLogVm: AlertLogVm by inject()
    /**
     * Set from customerFullName in onChanged; processImage dereferences it with !!, so a name must
     * have been emitted before an image result is processed.
     */
    private var customerName: String? = null
    /**
     * True when the KYC customer status equals "EMPTY", ignoring case; any other status sets it
     * false.
     */
    private var isKycEmpty: Boolean = false

    private val kycVm: KycVm by inject()
    private val profileImageManager: ProfileImageManager by inject()

    /**
     * Set during construction, so the value is already in place before any lifecycle callback
     * runs.
     */
    init {
        hasToolbar = true
    }

    /**
     * Cached from kycUpdateStatus and read when checkKycRegistrationSuccessBottomsheet later emits
     * "N".
     */
    var shouldShowKycBottomSheet: Boolean = false
    /**
     * Cached from kycVm.shouldShowKycStatus and read when checkKycRegistrationSuccess emits
     * anything other than "Y".
     */
    var shouldShowKycStatus: Boolean = false

    /**
     * Toggles the KYC container and, when showing it, replaces its content with the fragment
     * mapped to "KYC_INFO_STATUS"; the !! throws if the configuration maps no fragment to that
     * code.
     */
    private fun KycContainer(shouldShow: Boolean) {
        ViewUtils.setVisible(mBinding.dhBdFgMbRgKycContainer, shouldShow)
        if (shouldShow) {
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.dhBdFgMbRgKycContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("KYC_INFO_STATUS")!!,
                    null
                )
                .commit()

        }
    }

    /**
     * Only opens the sheet and has no hide path; the cast throws if the fragment resolved for
     * "KYC_INFO_VERIFIED" is not a BottomSheetDialogFragment, and showNow runs the transaction at
     * once.
     */
    private fun kycBottomSheetContainer(shouldShow: Boolean) {
        if (shouldShow) {
            val fragment = AndroidUtils.getFragment(
                requireContext(),
                childFragmentManager,
                "KYC_INFO_VERIFIED"
            ) as BottomSheetDialogFragment
            fragment.showNow(childFragmentManager, "kyc_bottom_sheet")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs first because every following line reads mBinding.
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = dashboardVm
        // Makes LiveData bound in the layout update automatically while this fragment is active.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(dashboardVm)
        lifecycle.addObserver(customerInfoVm)
        return mBinding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the image is refreshed whenever the user returns to this
        // screen.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    override fun getLayoutId(): Int
        = R.layout.fragment_mobile_registered_user

    /**
     * commitAllowingStateLoss does not throw if state has already been saved, but the transaction
     * may then be lost when state is restored.
     */
    override fun setupViews() {
        //get Product Fragment
        childFragmentManager.beginTransaction()
            .replace(
                mBinding.productContainer.id, ProductFragmentV6.instance
            ).commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerInfoVm.fetchLoginUsername()
        customerInfoVm.getUserData()
        if (ApplicationConfiguration.isEnabledEmailVerification()) {
            customerInfoVm.checkEmailEnforcement()
        }
        // KYC fetches run only when KYC is enabled, which matches the guarded KYC observers
        // registered in setupObservers.
        if (ApplicationConfiguration.isKycEnabled()) {
            kycVm.fetchCustomerStatus()
            kycVm.checkKycStatus()
            kycVm.checkKycStatusVisibility()
        }
        // Only ever made visible here; when the flag is off, the container keeps the visibility
        // set in the layout.
        if (ApplicationConfiguration.enableWalletRegistration) {
            mBinding.feDaWalletRegistrationContainer.visibility = View.VISIBLE
        }
    }

    @SuppressLint("WrongConstant", "ClickableViewAccessibility")
    override fun setupEventListeners() {
        mBinding.ivUserImage.setOnClickListener {
            Router.getInstance(requireContext()).route("NON_ACCOUNT_USER_PROFILE")
        }

        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }

        mBinding.feDaBtnLinkAccount.setOnClickListener {
            Router.getInstance(requireContext()).route("LINK_MY_ACCOUNT")
        }

        mBinding.feDaBtnRegisterToWallet.setOnClickListener {
            showWalletRegisterDialog()
        }
    }

    override fun setupObservers() {
        super.setupObservers()
        dashboardVm.loading.observe(this, loadingObs)
        // A false value leaves the actions card untouched instead of hiding it.
        dashboardVm.noLinkedAccount.observe(this) {
            if (it) {
                mBinding.cvActions.visibility = View.VISIBLE
            }
        }

        // customerFullName is observed twice: here to cache the name, and again at the end of
        // setupObservers to set the displayed text.
        dashboardVm.customerFullName.observe(this) {
            onChanged(it)
        }

        // For a count of 150 the badge shows "99+", for 5 it shows "5", and for 0 or less it is
        // hidden.
        alertLogVm.unReadNotifications.observe(this) {
            if (it > 0) {
                mBinding.notificationCount.visibility = View.VISIBLE
                if (it > 99) {

                    mBinding.notificationCount.text = "99+"
                } else {
                    mBinding.notificationCount.text = it.toString()
                }
            } else {
                mBinding.notificationCount.visibility = View.GONE
            }
        }
        // Requested after the observer is attached, so the resulting value reaches it.
        alertLogVm.getUnreadNotificationsCount()

        if (ApplicationConfiguration.isKycEnabled()) {

            // Observers tied to viewLifecycleOwner detach when the view is destroyed, whereas
            // those registered with this stay attached until the fragment itself is destroyed.
            kycVm.customerStatus.observe(viewLifecycleOwner) {
                isKycEmpty = it.status.equals("EMPTY", true)
            }
            // Stores the flag before asking for the registration status, because the bottom-sheet
            // response handler reads shouldShowKycBottomSheet.
            kycVm.kycUpdateStatus.observe(viewLifecycleOwner) {
                shouldShowKycBottomSheet = it
                kycVm.checkKycRegistrationBottomSheetStatus()
            }

            // This path opens the verified sheet directly, without waiting for a
            // registration-status check.
            kycVm.shouldShowKycVerifiedStatus.observe(viewLifecycleOwner) {
                if (it) {
                    val fragment = AndroidUtils.getFragment(
                        requireContext(),
                        childFragmentManager,
                        "KYC_INFO_VERIFIED"
                    ) as BottomSheetDialogFragment
                    fragment.showNow(childFragmentManager, "kyc_bottom_sheet")
                }
            }
            // Same ordering as above: store the flag, then trigger checkKycRegistrationStatus,
            // whose response feeds KycContainer.
            kycVm.shouldShowKycStatus.observe(viewLifecycleOwner) {
                shouldShowKycStatus = it
                kycVm.checkKycRegistrationStatus()
            }
        }
        // Registered even when KYC is disabled; "Y" hides the container, and any other value
        // defers to the cached shouldShowKycStatus.
        kycVm.checkKycRegistrationSuccess.observe(this) { response ->
            if (response.kycRegistrationStatus == "Y") {
                ViewUtils.setVisible(mBinding.dhBdFgMbRgKycContainer, false)
            } else {
                KycContainer(shouldShowKycStatus)
            }
        }
        // Only the value "N" can open the sheet; every other value is ignored.
        kycVm.checkKycRegistrationSuccessBottomsheet.observe(this) { response ->
            if (response.kycRegistrationStatus == "N") {
                kycBottomSheetContainer(shouldShowKycBottomSheet)
            }
        }
        // Shows the email container in verification mode (EMAIL_ADDRESS_SETUP false); a null
        // payload passes a null address.
        customerInfoVm.shouldShowEmailVerification.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(mBinding.dhBdFgMbRgEmailContainer, true)
            val data = Bundle().apply {
                putBoolean("EMAIL_ADDRESS_SETUP", false)
                putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
                putBoolean("ACCOUNT_HOLDER_DATA", false)
            }
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.dhBdFgMbRgEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!,
                    data
                )
                .commit()
        }

        // Same as the verification branch except EMAIL_ADDRESS_SETUP is true, so both branches
        // reuse the one container and fragment code.
        customerInfoVm.shouldShowSetupEmail.observe(viewLifecycleOwner) {
            ViewUtils.setVisible(mBinding.dhBdFgMbRgEmailContainer, true)
            val data = Bundle().apply {
                putBoolean("EMAIL_ADDRESS_SETUP", true)
                putString("EMAIL_ADDRESS_DATA", it?.emailAddress)
                putBoolean("ACCOUNT_HOLDER_DATA", false)
            }
            childFragmentManager.beginTransaction()
                .replace(
                    mBinding.dhBdFgMbRgEmailContainer.id,
                    ApplicationConfiguration.getFragmentFromCode("EMAIL_VERIFIED_STATUS")!!,
                    data
                )
                .commit()
        }
        // Reads the current LiveData value rather than the emitted argument, lowercases it and
        // passes it through capitalizeAll.
        dashboardVm.customerFullName.observe(this) {
            mBinding.nonAcUsername.text =
                dashboardVm.customerFullName.value?.lowercase()?.capitalizeAll()
        }
    }

    private fun onChanged(customerFullName: String) {
        customerName = customerFullName
        loadImage()
    }

    private fun loadImage() {
    }

    /**
     * Launches the camera-capable image picker; the request code is what identifies the reply.
     */
    private fun onUserImageClick() {
        Router.getInstance(requireContext()).openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    /**
     * On success, saves the picked URI's content to the profile image file derived from
     * customerName, confirms to the user and reloads; otherwise shows the error carried in
     * "intent_message".
     */
    private fun processImage(intent: Intent) {
        if (intent.getBooleanExtra("intent_result", false)) {
            ImageUtils.saveFile(
                requireContext(), intent.data!!,
                ImageUtils.getProfileImageFile(requireContext(), customerName!!)
            )
            NotificationUtils.showInfo(
                requireContext(), getString(R.string.msg_image_changed)
            )
            loadImage()

        } else {
            NotificationUtils.errorDialog(requireContext(), intent.getStringExtra("intent_message"))
        }
    }

    /**
     * Non-cancelable, so the dialog closes only through Yes or No; Yes dismisses it and then
     * routes to wallet registration.
     */
    private fun showWalletRegisterDialog() {
        val viewBinding = AlertDialogUtils.getDialogViewBinding(requireContext())
        viewBinding.tvTitle.setText(R.string.app_name)
        viewBinding.tvMessage.text = getString(R.string.fe_da_wallet_register_confirm_message)
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setCancelable(false)
            .setView(viewBinding.root)
            .setPositiveButton(R.string.action_yes) { di, _ ->
                di.dismiss()
                Router.getInstance(requireContext()).route("WALLET_REGISTRATION")
            }
            .setNegativeButton(R.string.action_no) { di, _ ->
                di.dismiss()
            }.show()
    }

    companion object {
        /**
         * Returns a new fragment each time with no arguments.
         */
        fun getInstance() = MobileRegisteredUserFragment()
    }


}
