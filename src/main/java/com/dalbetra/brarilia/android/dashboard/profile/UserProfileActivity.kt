/*
 * Runs the signed-in user's profile screen. onCreate binds the customer, reward and profile view
 * models to the layout, then asks them to load data; setupObservers turns their LiveData into menu
 * lists, KYC labels, a subscription row and embedded fragments. Row taps go through onMenuClicked,
 * which handles a few menu codes itself and routes the rest by menu or code. A picked profile
 * image returns through onActivityResult, is copied, compressed and uploaded, and a successful
 * upload reloads the image. Logout asks for confirmation, calls the home view model, then clears
 * local data and routes to the login screen after a delay.
 */
package com.dalbetra.brarilia.android.dashboard.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.constants.IntegerConstants
import com.dalbetra.banksmart.android.core.domain.model.Attachment
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.model.kyc.CustomerStatus
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AlertDialogUtils
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.UserSubscriptionRenderer
import com.dalbetra.banksmart.android.core.view.common.BottomSheetMenuListFragment
import com.dalbetra.banksmart.android.core.vm.cleardata.ClearDataVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.fonepay.rewards.FonepayRewardsVm
import com.dalbetra.banksmart.android.core.vm.home.HomeVm
import com.dalbetra.banksmart.android.core.vm.initialdata.InitialDataVm
import com.dalbetra.banksmart.android.core.vm.kyc.KycVm
import com.dalbetra.banksmart.android.core.vm.menu.MenuVm
import com.dalbetra.banksmart.android.core.vm.p2p_vpa.CrossBorderFundTransferVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.banksmart.android.core.vm.userdata.UserDataVm
import com.dalbetra.brarilia.android.dashboard.CrossBorderConsentQrFragment
import com.dalbetra.brarilia.android.dashboard.R
import com.dalbetra.brarilia.android.dashboard.databinding.ActivityUserProfileBinding
import com.dalbetra.brarilia.android.dashboard.databinding.DashboardRowProfileOptionsBinding
import com.dalbetra.brarilia.android.dashboard.databinding.RowUserOtherMenuGroupBinding
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagOfflinePaymentDashboardBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagRemindMeLaterBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FoneTagStoreInfoBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.sheets.FonetagInfoBottomsheet
import com.dalbetra.brarilia.android.dashboard.fonetag.onboarding.vm.FoneTagVm
import com.dalbetra.brarilia.android.dashboard.home.creditscore.CreditScoreFragment
import com.google.android.play.core.review.ReviewManagerFactory
import org.koin.android.ext.android.inject
import java.io.FileNotFoundException

/**
 * Declared open, with open or protected fetchMenus, onProfileMenusObtained, setupProfileAdapter,
 * listMenu and onMenuClicked, so a subclass can change which menus load and how taps are handled;
 * profileVm is protected so those overrides can reach it.
 */
open class UserProfileActivity : BaseActivity<ActivityUserProfileBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_user_profile

    /**
     * Stays null until setupProfileAdapter runs. onProfileMenusObtained dereferences it with !!,
     * so the adapter must exist before the first profile menu list is delivered.
     */
    private var adapter: ProfileOptionsAdapter? = null

    private val homeVm: HomeVm by inject()
    private val clearDataVm: ClearDataVm by inject()
    private val profileImageManager: ProfileImageManager by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val fonepayRewardsVm: FonepayRewardsVm by inject()
    private val kycVm: KycVm by inject()
    private val uploadDocumentVm: UploadDocumentVm by inject()
    private val userDataVm: UserDataVm by inject()
    protected val profileVm: ProfileVm by inject()
    private val initialDataVm: InitialDataVm by inject()
    private val renderer: UserSubscriptionRenderer by inject()
    private val baseMenuConfig: BaseMenuConfig by inject()
    /**
     * This list object is passed to ProfileOptionsAdapter. onProfileMenusObtained clears and
     * refills it in place, then notifies the adapter, and the field is never reassigned.
     */
    private val menus = mutableListOf<Any>()
    private val menuVm: MenuVm by inject()
    private val foneTagVm by inject<FoneTagVm>()
    private val mSharedPreferences: SharedPreferences by inject()
    private val crossBorderFundTransferVm: CrossBorderFundTransferVm by inject()

    private val FONEPAY_OFFER_LINK = ""
    /**
     * Holds CustomerStatus.kycStatus, set in setupKycStatus and read by the My Information click
     * handler. Until a status arrives it does not equal "EMPTY", so a tap at that point takes the
     * KYC_FORM branch.
     */
    private var kycStatus = ""

    /**
     * Sets up the views once. Flag-driven views are only switched on here, so when a flag is off
     * the layout's own visibility stays in place; the reward container is the exception and
     * follows its flag both ways.
     */
    override fun setupViews() {
        with(mBinding) {
            profileOtherMenusRv.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(this@UserProfileActivity)
            }
            if (ApplicationConfiguration.isEnabledGoToFonepay) {
                btnVisitFonepayApp.isVisible = true
            }
            if (ApplicationConfiguration.enableLogoutBtnInToolbar) {
                toolbar.toolbarButtonLogout.isVisible = true
            }

            toolbar.pageTitle.setText(R.string.dh_bd_profile)
            feDaRvSecurity.setHasFixedSize(true)
            toolbar.root.setBackgroundColor(Color.TRANSPARENT)

            // The profile adapter is created here, before any profile menus can be applied to it;
            // setupBasicInformation only fills in fixed text and icons.
            setupProfileAdapter()
            setupBasicInformation()

            // The container is made visible before listMenu puts MoreProfileListFragment into it.
            if (ApplicationConfiguration.enableMoreSectionInUserProfile) {
                profileSocialLinkContainer.isVisible = true
                listMenu()
            }
            userProfileFonepayRewardContainer.isVisible =
                ApplicationConfiguration.enableRewardPoints
        }
    }

    /**
     * Shown when the link-details response code is NO_ACCOUNT. Its remind-me-later callback opens
     * a second sheet, and that sheet's "never" callback shows a long info message, so the three
     * steps chain through callbacks. showNow adds the sheet to supportFragmentManager
     * synchronously.
     */
    private fun addFoneTagBottomSheet() {
        val foneTagDashboadBottomsheet =
            FoneTagOfflinePaymentDashboardBottomsheet(
                remindMeLater = object : FoneTagOfflinePaymentDashboardBottomsheet.RemindMeLater {
                    override fun onClick() {
                        remindMeLaterBottomsheet()
                    }
                })
        foneTagDashboadBottomsheet.showNow(
            supportFragmentManager, FoneTagOfflinePaymentDashboardBottomsheet::class.java.toString()
        )
    }

    /**
     * The picker's result comes back through onActivityResult, matched on the same request code.
     */
    private fun onUserImageClick() {
        Router.getInstance(this).openImagePickerWithCamera(this, IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY)
    }

    /**
     * Sets the loading flag at once, then does the rest on the main looper after 500 ms.
     */
    private fun performLogOut() {
        homeVm.loading.value = true
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationUtils.showInfo(
                this,
                getString(R.string.info_msg_successfully_logout)
            )
            // Local data is cleared before the LOGIN route is requested and before the loading
            // flag is turned off.
            clearDataVm.clearData()
            homeVm.loading.value = false
            // upToClearTask goes to the activity registered under the code LOGIN.
            Router.getInstance(this)
                .upToClearTask(ApplicationConfiguration.getActivityFromCode("LOGIN"))
        }, 500L)
        // The review prompt is scheduled 1500 ms out, which is after the 500 ms logout redirect,
        // so it is skipped if this activity is finishing or destroyed by then.
        if (ApplicationConfiguration.enableInAppReview) {
            executeInAppReview()
        }
    }

    /**
     * A false or missing intent_result is treated as a failure and intent_message is shown in an
     * error dialog. On success the picked URI is copied into the profile image file, a stream is
     * opened on the copy, and that copy is compressed and uploaded. The upload's outcome arrives
     * through the uploadDocumentVm observers.
     */
    private fun processImage(intent: Intent) {
        if (intent.getBooleanExtra("intent_result", false)) {
            try {
                val destFile = ImageUtils.getProfileImageFile(this)!!
                ImageUtils.saveFile(this, intent.data!!, destFile)
                val uri = destFile.toUri()
                val fileName = destFile.name
                val inputStream = contentResolver.openInputStream(uri)!!
                // One attachment is passed in, and the callback uploads only the first entry of
                // the list it gets back.
                compressAttachmentAndProceed(listOf(Attachment(fileName, inputStream, uri))) {
                    uploadDocumentVm.uploadProfilePicture(it[0])
                }
            } catch (e: FileNotFoundException) {
                Logger.error(e)
                NotificationUtils.errorDialog(this, getString(R.string.error_general))
            }
        } else {
            NotificationUtils.errorDialog(this, intent.getStringExtra("intent_message"))
        }
    }

    /**
     * Opened from the remind-me-later callback in addFoneTagBottomSheet.
     */
    private fun remindMeLaterBottomsheet() {
        val foneTagRemindMeLaterBottomsheet =
            FoneTagRemindMeLaterBottomsheet(remindMeLaterNever = object :
                FoneTagRemindMeLaterBottomsheet.RemindMeLaterNever {
                override fun onClick() {
                    remindMeNeverDialog()
                }
            })
        foneTagRemindMeLaterBottomsheet.showNow(
            supportFragmentManager, FoneTagRemindMeLaterBottomsheet::class.java.toString()
        )
    }

    private fun remindMeNeverDialog() {
        NotificationUtils.showLongInfo(
            this, getString(R.string.fonetag_label_you_can_find_under_setting)
        )
    }

    /**
     * Shows the subscription row and binds the model through SubscriptionRowLayout. A click routes
     * to LINKED_ACCOUNT_TRANSACTION_LIMIT with model.data.txnLimits under the key "data".
     */
    private fun renderSubscription(model: SubscriptionItemModel) {
        mBinding.dhbActUpSubscription.root.visibility = View.VISIBLE
        SubscriptionRowLayout(mBinding.dhbActUpSubscription).bind(renderer, model) {
            route(
                "LINKED_ACCOUNT_TRANSACTION_LIMIT", Bundle().apply {
                    putParcelable("data", model.data.txnLimits)
                }
            )
        }
    }

    /**
     * Every observer is tied to this activity's lifecycle. loadingObs is shared by the home,
     * upload, user data, customer info and cross-border view models, so any of them can drive the
     * loading indicator.
     */
    override fun setupObservers() {
        homeVm.loading.observe(this, loadingObs)

        // The emitted name is not used; each change only reloads the profile image.
        customerInfoVm.customerName.observe(this) {
            loadImage()
        }

        // Each new menu list refills the adapter and then calls setupPreferencesView again, which
        // replaces the preferences fragment.
        profileVm.profileMenus.observe(this) {
            onProfileMenusObtained(it)
            setupPreferencesView()
        }


        // Keeps only menus in the group PROFILE_ADDITIONAL_SETTINGS. For groups [A,
        // PROFILE_ADDITIONAL_SETTINGS, B], one outer row is built and its inner list shows that
        // menu's submenus. An empty result leaves the previously set adapter in place.
        menuVm.listAllMenus.observe(this) { menuList ->
            val list = mutableListOf<Menu>()
            for (menu in menuList) {
                if (menu.menuGroup == "PROFILE_ADDITIONAL_SETTINGS") list.add(menu)
            }
            if (list.isNotEmpty()) {

                mBinding.profileOtherMenusRv.adapter = GenericRecyclerAdapter(
                    list,
                    R.layout.row_user_other_menu_group
                ) { parentBinding: RowUserOtherMenuGroupBinding, parentMenu: Menu, _ ->


                    parentBinding.tvOtherMenuName.text = parentMenu.name
                    parentBinding.rvUserProfileOther.setHasFixedSize(true)

                    // Each outer row gets its own nested adapter over parentMenu.submenus, and
                    // child taps use the same onMenuClicked as the main list.
                    parentBinding.rvUserProfileOther.adapter = GenericRecyclerAdapter(
                        parentMenu.submenus,
                        R.layout.dashboard_row_profile_options
                    ) { childBinding: DashboardRowProfileOptionsBinding, childMenu: Menu, _ ->

                        childBinding.ivSecurity.loadMenu(childMenu)

                        childBinding.feDaSecurityOptionTitle.text = childMenu.name
                        // A menu with an empty description shows its name in both the title and
                        // the description lines.
                        if (childMenu.description.isNotEmpty()) {
                            childBinding.feDaSecurityOptionDesc.text = childMenu.description
                        } else {
                            childBinding.feDaSecurityOptionDesc.text = childMenu.name
                        }

                        childBinding.feDaSecurityOptionContainer.setOnClickListener {
                            onMenuClicked(childMenu)
                        }
                    }
                }
            }
        }


        profileVm.subscriptionModel.observe(this) {
            renderSubscription(it)
        }

        // When KYC is off, nothing is observed or fetched, so kycStatus keeps its initial value
        // and the KYC label and badge are not changed here.
        if (ApplicationConfiguration.isKycEnabled) {
            kycVm.customerStatus.observe(this) { updKycStatus ->
                setupKycStatus(updKycStatus)
            }
            kycVm.fetchCustomerStatus()
        }

        uploadDocumentVm.loading.observe(this, loadingObs)
        uploadDocumentVm.uploadDocumentFailure.observe(this) {
            NotificationUtils.errorDialog(this, it.message)
        }
        // After a successful upload the image is reloaded so the new picture replaces the old one.
        uploadDocumentVm.uploadDocumentSuccess.observe(this) {
            NotificationUtils.successDialog(this, it.message)
            loadImage()
        }

        userDataVm.loading.observe(this, loadingObs)
        userDataVm.error.observe(this) {
            error(it!!)
        }
        userDataVm.success.observe(this, successObs)

        // Both fragments are added with replace into their own containers, so a repeated emission
        // swaps in a fresh instance instead of stacking a second one. The consent QR needs both
        // the data flag and enableNPCIPayment.
        initialDataVm.initialData.observe(this) {
            if (it.showCreditScore()) {
                supportFragmentManager.beginTransaction().replace(
                    mBinding.creditScoreContainer.id,
                    CreditScoreFragment.getInstance()
                ).commit()
            }
            if (it.hasFonepayP2mConsentRequired && ApplicationConfiguration.enableNPCIPayment) {
                mBinding.consentQrContainer.isVisible = true
                supportFragmentManager.beginTransaction().replace(
                    mBinding.consentQrContainer.id,
                    CrossBorderConsentQrFragment.getInstance()
                ).commit()
            }
        }
        customerInfoVm.loading.observe(this, loadingObs)
        // Answers fetchAllCombinedProfileDetails from the My Information click. A null or empty
        // details list routes to the static USER_BASIC_INFORMATION screen. Otherwise the whole
        // response is passed under "data" to DYNAMIC_USER_BASIC_INFORMATION.
        customerInfoVm.profileDetailsSuccessData.observe(this) {
            if (it.details.isNullOrEmpty()) {
                Router.getInstance(this).route("USER_BASIC_INFORMATION")
            } else {
                val bundle = Bundle()
                bundle.putParcelable("data", it)
                Router.getInstance(
                    this, bundle
                ).route("DYNAMIC_USER_BASIC_INFORMATION")
            }

        }
        customerInfoVm.profileDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
        }

        // Answers foneTagLinkDetails from onMenuClicked. A code of NO_ACCOUNT, in any case, starts
        // the onboarding sheet. A code of "0" reads index 0 of the service list and of that
        // service's accounts, so it expects at least one of each. Any other code does nothing.
        foneTagVm.fonetagLinkDetailsSuccess.observe(this) { api ->
            if (api.code!!.equals("NO_ACCOUNT", ignoreCase = true)) {
                addFoneTagBottomSheet()
            } else if (api.code!!.equals("0", ignoreCase = true)) {
                val fonetagLinkRequestApi =
                    api.serviceLinkAccounts[0].accounts[0]
                setupStoreFoneTagInforBottomsheet(
                    api.serviceLinkAccounts[0].service,
                    fonetagLinkRequestApi.securityInfo,
                    fonetagLinkRequestApi.accountNumber
                )
            }

        }

        foneTagVm.fonetagLinkDetailsFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
        }

        crossBorderFundTransferVm.loading.observe(this, loadingObs)
        crossBorderFundTransferVm.vpaInquiryApiFailure.observe(this) {
            NotificationUtils.errorDialog(this, it)
        }
        // Answers p2pVpaInquiry. Only a successful reply with a non-empty vpaId opens
        // CROSS_BORDER; any other reply routes to P2P_VPA_INQUIRY.
        crossBorderFundTransferVm.vpaInquiryApiResponse.observe(this) { api ->
            if (api.isSuccess && api.vpaInquiry.vpaId.isNotEmpty()) {
                Router.getInstance(this).route("CROSS_BORDER")
            } else {
                Router.getInstance(this).route("P2P_VPA_INQUIRY")
            }
        }


    }

    /**
     * Called from onCreate. Each call starts a load whose result reaches the observers registered
     * in setupObservers; reward data is requested only when reward points are enabled.
     */
    private fun setData() {
        if (ApplicationConfiguration.enableRewardPoints) {
            fonepayRewardsVm.fetchFonepayRewardData()
        }
        customerInfoVm.fetchCustomerInfo()
        customerInfoVm.getUserData()
        initialDataVm.executeInitialData()
        profileVm.getProfileData()
        fetchMenus()
        menuVm.getAllMenus()

    }

    /**
     * By default loads the ACCOUNT_SETTINGS profile menus. The subscription model is requested
     * only when the subscription menu is enabled, using the SUBSCRIPTION_INFO menu from
     * baseMenuConfig.
     */
    open fun fetchMenus() {
        profileVm.fetchProfileMenus("ACCOUNT_SETTINGS", "ACCOUNT_SETTINGS")
        if (ApplicationConfiguration.isSubscriptionMenuEnabled) {
            val menu = baseMenuConfig.getMenu("SUBSCRIPTION_INFO")
            profileVm.fetchSubscriptionModel(menu)
        }
    }

    /**
     * The list is refilled in place and the whole adapter is refreshed, since the new list can
     * differ from the old one in any position.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected open fun onProfileMenusObtained(profileMenus: List<Any>) {
        menus.clear()
        menus.addAll(profileMenus)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * isBiometricAvailable is checked once, when the adapter is created, so a later change is not
     * reflected until the adapter is rebuilt.
     */
    protected open fun setupProfileAdapter() {
        adapter = ProfileOptionsAdapter(menus, renderer, isBiometricAvailable(), object :
            ProfileOptionsAdapter.ClickListener {
            override fun onItemClick(item: Menu) {
                this@UserProfileActivity.onMenuClicked(item)
            }

            // The outcome of the resend is reported through the userDataVm error and success
            // observers.
            override fun onResendEmailVerification() {
                userDataVm.resendEmailVerification()
            }
        })
        mBinding.feDaRvSecurity.adapter = adapter
    }

    /**
     * The label text uses status.status, while kycStatus stores the separate kycStatus field for
     * the click handler. For example, "verified" in any case gives the success colour and hides
     * the badge. "Incomplete" shows the warning colour and a needs-attention badge, and any other
     * value shows the warning colour with the badge hidden.
     */
    private fun setupKycStatus(status: CustomerStatus) {
        kycStatus = status.kycStatus
        mBinding.dhbdActUpKycStatus.isVisible = true

        if (status.status.equals("VERIFIED", ignoreCase = true)) {
            mBinding.dhbdActUpKycStatus.setText(R.string.dhb_verified)
            mBinding.dhbdActUpKycStatus.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(this, R.color.color_state_success_500)
            )
            mBinding.dhbActUpMyInfo.dhbRwSoKycBadge.isVisible = false
        } else {
            mBinding.dhbdActUpKycStatus.setText(R.string.dhb_not_verified)
            mBinding.dhbdActUpKycStatus.backgroundTintList = ColorStateList.valueOf(
                ResourceUtils.getColor(this, R.color.color_state_warning_500)
            )
            if (status.status.equals("INCOMPLETE", ignoreCase = true) ||
                status.status.equals("EMPTY", ignoreCase = true)
            ) {
                mBinding.dhbActUpMyInfo.dhbRwSoKycBadge.backgroundTintList = ColorStateList.valueOf(
                    ResourceUtils.getColor(this, R.color.color_state_warning_500)
                )
                mBinding.dhbActUpMyInfo.dhbRwSoKycBadge.setText(R.string.dhb_needs_attention)
                mBinding.dhbActUpMyInfo.dhbRwSoKycBadge.isVisible = true
            } else {
                mBinding.dhbActUpMyInfo.dhbRwSoKycBadge.isVisible = false
            }
        }
    }

    /**
     * Both the toolbar logout button and the logout row open the same confirmation dialog.
     */
    override fun setupEventListeners() {
        with(mBinding) {
            toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
            feDaProfileImage.setOnClickListener { onUserImageClick() }
            btnViewPoints.setOnClickListener {
                Router.getInstance(this@UserProfileActivity).route("FONEPAY_REWARD")
            }
            dhbActUpLogout.root.setOnClickListener { showLogoutDialog() }

            // Checks are made in priority order: KYC, then the profile customization API, then the
            // basic information screen. For example, with KYC on and kycStatus "EMPTY", the tap
            // routes to KYC_INFORMATION_HELP; with KYC off and customization on, it fetches
            // combined details and the observer chooses the screen.
            dhbActUpMyInfo.root.setOnClickListener {
                if (ApplicationConfiguration.isKycEnabled) {
                    if (kycStatus.equals("EMPTY", ignoreCase = true)) {
                        Router.getInstance(this@UserProfileActivity)
                            .route("KYC_INFORMATION_HELP")
                    } else {
                        Router.getInstance(this@UserProfileActivity)
                            .route("KYC_FORM")
                    }
                } else if (ApplicationConfiguration.enableUserProfileDetailsCustomizationApi) {
                    customerInfoVm.fetchAllCombinedProfileDetails()
                } else {
                    Router.getInstance(this@UserProfileActivity)
                        .route("USER_BASIC_INFORMATION")
                }
            }

            btnVisitFonepayApp.setOnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, FONEPAY_OFFER_LINK.toUri()))
            }

            toolbar.toolbarButtonLogout.setOnClickListener { showLogoutDialog() }
        }
    }

    /**
     * Waits 1500 ms on the main looper, then checks the activity state before showing the review.
     */
    private fun executeInAppReview() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isFinishing && !isDestroyed) {
                showInAppReview()
            }
        }, 1500L)
    }

    /**
     * Passes BiometricUtils.canEnrollFingerprint for this activity to the adapter.
     */
    private fun isBiometricAvailable() = BiometricUtils.canEnrollFingerprint(this)

    /**
     * Called after a customer name change and after a successful upload; ProfileImageManager fills
     * the image view.
     */
    private fun loadImage() {
        profileImageManager.setProfileImage(mBinding.feDaProfileImage)
    }

    /**
     * Opened when the link-details response code is "0", with the first linked service and its
     * first account's security info and number.
     */
    private fun setupStoreFoneTagInforBottomsheet(
        service: String, securityInfo: List<LabelValue>, accountNumber: String

    ) {
        val storeInfo = FoneTagStoreInfoBottomsheet(service,
            securityInfo,
            accountNumber
        ) {

        }
        storeInfo.showNow(supportFragmentManager, FoneTagStoreInfoBottomsheet::class.java.simpleName)
    }

    /**
     * Uses the Play in-app review API in two asynchronous steps. requestReviewFlow yields a
     * ReviewInfo, and only if that request succeeds is launchReviewFlow called with it; a failed
     * request shows nothing.
     */
    private fun showInAppReview() {
        val manager = ReviewManagerFactory.create(this)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(this, reviewInfo)
                flow.addOnCompleteListener { _ ->
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through Yes or No. Yes dismisses it, shows
     * a progress dialog, calls homeVm.logOut and then starts the delayed local logout; No only
     * dismisses it.
     */
    private fun showLogoutDialog() {
        val v = AlertDialogUtils.getDialogViewBinding(this)
        v.tvTitle.isAllCaps = false
        v.tvTitle.setText(R.string.app_name)
        v.tvMessage.setText(R.string.msg_logout)
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(v.root)
            .setPositiveButton(R.string.action_yes) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                makeDialog(R.string.action_logging_out, false)
                homeVm.logOut()
                performLogOut()
            }
            .setNegativeButton(R.string.action_no) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Only the image picker's request code with RESULT_OK and a non-null intent reaches
     * processImage; a cancelled pick is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IntegerConstants.REQUEST_CODE_IMAGE_PICKER_ACTIVITY && resultCode == Activity.RESULT_OK && data != null) processImage(
            data
        )
    }

    /**
     * The My Information and logout rows reuse the option row layout, so their fixed title, icon
     * and description are set here.
     */
    private fun setupBasicInformation() {
        with(mBinding) {
            dhbActUpMyInfo.feDaSecurityOptionTitle.setText(R.string.dhb_my_information)
            dhbActUpMyInfo.ivSecurity.setImageResource(R.drawable.dhb_ic_user_circle_outline)
            dhbActUpMyInfo.feDaSecurityOptionDesc.setText(R.string.dhb_my_information_desc)

            dhbActUpLogout.feDaSecurityOptionTitle.setText(R.string.dhb_logout)
            dhbActUpLogout.ivSecurity.setImageResource(R.drawable.dhb_log_out_outline)
            dhbActUpLogout.feDaSecurityOptionDesc.setText(R.string.dhb_logout_desc)
        }
    }

    /**
     * The binding gets this activity as its lifecycle owner so LiveData used in the layout updates
     * the views. Three view models are added as lifecycle observers before setData starts the
     * loads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.lifecycleOwner = this
        mBinding.vm = customerInfoVm
        mBinding.rewardPointVm = fonepayRewardsVm
        mBinding.profileVm = profileVm
        lifecycle.addObserver(customerInfoVm)
        lifecycle.addObserver(fonepayRewardsVm)
        lifecycle.addObserver(profileVm)

        setData()
    }

    /**
     * The fragment reads the group PROFILE_MORE from its arguments. commitAllowingStateLoss lets
     * the commit go ahead even after state has been saved, where a plain commit would throw.
     */
    protected open fun listMenu() {
        val bundle = Bundle()
        bundle.putString("MENU_GROUP_TYPE", "PROFILE_MORE")
        val listMenuFragment = MoreProfileListFragment.getInstance().apply {
            arguments = bundle
        }

        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.profileSocialLinkContainer.id, listMenuFragment,
                "list_menu"
            ).commitAllowingStateLoss()
    }

    /**
     * Runs on every profile menu emission. When the flag is on, the fragment registered as
     * USER_PREFERENCE_FRAGMENT replaces whatever the container held, and the !! requires that code
     * to be registered.
     */
    private fun setupPreferencesView() {
        if (ApplicationConfiguration.enablePreferencesInProfile) {
            mBinding.genericPreferenceContainer.isVisible = true
            supportFragmentManager.beginTransaction().replace(
                mBinding.genericPreferenceContainer.id,
                ApplicationConfiguration
                    .getFragmentFromCode("USER_PREFERENCE_FRAGMENT")!!,
                null
            ).commit()
        }
    }

    /**
     * Branches are tested in order, so the four special codes win over the generic routing. For
     * example, code "CROSS_BORDER" starts a VPA inquiry even if menuType is set. A menu with a
     * non-empty menuType goes to route(menu), and any other menu goes to route with its code
     * string.
     */
    protected open fun onMenuClicked(menu: Menu) {
        when {
            menu.code.equals("CHANGE_PASSWORD", true) -> {
                // Both options come from ApplicationConfiguration.mBaseMenuConfig and are shown in
                // a bottom sheet titled with the tapped menu's name.
                val options = mutableListOf<Menu>().apply {
                    add(ApplicationConfiguration.mBaseMenuConfig.getMenu("CP"))
                    add(ApplicationConfiguration.mBaseMenuConfig.getMenu("CTP"))
                }
                BottomSheetMenuListFragment(
                    options, menu.name
                ).showNow(supportFragmentManager, "CHANGE_PASSWORD")
            }

            menu.code.equals("SETUP_BIOMETRICS", ignoreCase = true) -> {
                val options = mutableListOf<Menu>().apply {
                    add(ApplicationConfiguration.mBaseMenuConfig.getMenu("FPSL"))
                    // FPST is offered only when the login session reports digipassEnabled as
                    // false; FPSL is always listed.
                    if (!LoginSession.getLoginApi().digipassEnabled) {
                        add(ApplicationConfiguration.mBaseMenuConfig.getMenu("FPST"))
                    }
                }
                BottomSheetMenuListFragment(
                    options, menu.name
                ).showNow(supportFragmentManager, "SETUP_BIOMETRICS")
            }

            menu.code.equals("SETUP_FONETAG", ignoreCase = true) -> {
                // The stored flag fonetagEnrollmentStatus, false when absent, decides the path.
                // True shows an already-enrolled info sheet. False requests link details, which
                // are answered by the fonetagLinkDetails observers.
                if (mSharedPreferences.getBoolean("fonetagEnrollmentStatus", false)) {
                    val fonetagInfoBottomsheet = FonetagInfoBottomsheet(
                        getString(R.string.fonetag_info_title_ready),
                        getString(R.string.fonetag_info_desc_you_already_enrolled_for_offline_payments_method_msg)
                    ) {
                    }
                    fonetagInfoBottomsheet.showNow(
                        supportFragmentManager, FoneTagStoreInfoBottomsheet::class.java.simpleName
                    )

                } else {
                    foneTagVm.foneTagLinkDetails(emptyMap())
                }
            }

            menu.code.equals("CROSS_BORDER", ignoreCase = true) -> {
                crossBorderFundTransferVm.p2pVpaInquiry()
            }

            // A non-empty menuType hands the whole Menu to route; otherwise only the code is
            // passed.
            menu.menuType.isNotEmpty() -> {
                route(menu)
            }

            else -> {
                route(menu.code)
            }
        }
    }
}
