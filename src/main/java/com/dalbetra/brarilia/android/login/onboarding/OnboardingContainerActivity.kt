/*
 * Works out which onboarding steps a signed-in user still needs, pages through them, or sends the
 * user straight to the dashboard. onCreate starts the name request and the profile-image check.
 * The profile-image result triggers a user-data fetch, and that response builds titleFragments
 * from device biometric capability, eligibility, session type and configuration flags, then
 * installs the list in the pager. loadFragment moves forward one page, and after the last page it
 * clears the task and opens the dashboard. Back presses are ignored, so the user leaves only
 * through that dashboard route.
 */
package com.dalbetra.brarilia.android.login.onboarding

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.dalbetra.android.biometrics.BiometricUtils
import com.dalbetra.banksmart.android.core.adapter.GenericStatePagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ImageUtils
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ZoomOutPageTransformer
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.settings.BiometricSetupVm
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.onboarding.OnBoardingVm
import com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.onboarding.OnboardingCoverImageSetupFragment
import com.dalbetra.brarilia.android.login.databinding.ActivityOnboardingContainerBinding
import org.koin.android.ext.android.inject

class OnboardingContainerActivity : BaseActivity<ActivityOnboardingContainerBinding>() {

    private val sharedPreferences: SharedPreferences by inject()
    private val dashboardVm: DashboardVm by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val biometricSetupVm: BiometricSetupVm by inject()
    private val onBoardingVm: OnBoardingVm by inject()
    /**
     * Copied in the hasProfileImage observer just before getUserData is requested, and read when
     * the profile-image step is chosen.
     */
    private var hasProfileImage = false

    /**
     * Replaced on each user-data response, and its size limits how far loadFragment pages.
     */
    var titleFragments: MutableList<TitleFragment> = mutableListOf()
    var imageChanged: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Holds the username from the latest user-data response and stays empty until one arrives.
     */
    var username: String = ""

    private fun isBiometricAvailable(): Boolean {
        return BiometricUtils.canEnrollFingerprint(this) && biometricSetupVm.isUserEligible()
    }

    private fun isTxnBiometricAvailable(): Boolean {
        return BiometricUtils.canEnrollFingerprint(this) && biometricSetupVm.isUserEligibleForTransactionFingerprint()
    }

    private fun resumeToDashboard() {
        Router.getInstance(this).upToClearTask(dashboardHomePage())
    }

    /**
     * Example: with three pages on page 1, 1 + 1 < 3 moves to page 2; on page 2, 3 < 3 is false,
     * so the dashboard opens.
     */
    fun loadFragment() {
        if (mBinding.vpOnBoarding.currentItem + 1 < titleFragments.size) {
            mBinding.vpOnBoarding.currentItem = mBinding.vpOnBoarding.currentItem + 1
        } else {
            resumeToDashboard()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both requests start here, but the step list is built only after the profile-image result
        // arrives and triggers getUserData.
        dashboardVm.getCustomerName()
        onBoardingVm.checkProfileImage()
    }

    override fun setupObservers() {

        dashboardVm.apply {
            greetingMessage.observe(this@OnboardingContainerActivity, {
                mBinding.toolbar.greeting.text = it
            })
            customerFullName.observe(this@OnboardingContainerActivity, {
                mBinding.toolbar.tvCustomerName.text = it

                // An existing profile image file for this name that passes isImage is deleted. Any
                // exception is only logged, so the name still shows.
                try {
                    val profileImageFile = ImageUtils.getProfileImageFile(this@OnboardingContainerActivity, it)
                    if (ImageUtils.isImage(profileImageFile)) {
                        ImageUtils.deleteFile(profileImageFile)
                    }
                } catch (e: Exception) {
                    Logger.debug(e.localizedMessage ?: "")
                }
            })
        }

        onBoardingVm.apply {
            hasProfileImage.observe(this@OnboardingContainerActivity, {
                this@OnboardingContainerActivity.hasProfileImage = it
                customerInfoVm.getUserData()
            })
            loading.observe(this@OnboardingContainerActivity, loadingObs)
        }

        customerInfoVm.userDataResponse.observe(this, {
            // The !! throws if the response is null. The username is stored even when the activity
            // is finishing.
            username = it!!.username
            if (isFinishing) return@observe
            // A fresh list on each response keeps a repeated response from adding duplicate pages.
            titleFragments = mutableListOf()

            if (isBiometricAvailable()) {
                titleFragments.add(TitleFragment(getString(R.string.fe_lo_login_setup), OnboardingLoginFingerprintSetupFragment.getInstance()))
            }

            if (isTxnBiometricAvailable() && (LoginSession.isAccountHolder() || LoginSession.isWalletUser())) {
                titleFragments.add(TitleFragment(getString(R.string.lo_transaction_setup), OnboardingTransactionFingerprintSetupFragment.getInstance()))
            }

            // The email step is added only when verification is enabled and the address matches
            // the fe_lo_na string, ignoring case, or is empty.
            if (ApplicationConfiguration.isEnabledEmailVerification() && (it.emailAddress.equals(getString(R.string.fe_lo_na), true) || it.emailAddress.equals("", true))) {
                titleFragments.add(TitleFragment(getString(R.string.lo_email_setup), OnboardingEmailSetupFragment.getInstance()))
            }

            // Uses the value copied from the profile-image observer, not the LiveData of the same
            // name.
            if (ApplicationConfiguration.isEnabledProfileUploadInOnboarding() && !hasProfileImage) {
                titleFragments.add(TitleFragment(getString(R.string.fe_lo_profile_image_setup), OnboardingProfileImageSetupFragment.getInstance()))
            }
            if (ApplicationConfiguration.getEnabledCoverUploadInOnboarding()){
                titleFragments.add(TitleFragment(getString(R.string.fe_lo_cover_image_setup), OnboardingCoverImageSetupFragment.getInstance()))
            }

            if (ApplicationConfiguration.isEnabledTakeATourInOnboarding()) {
                titleFragments.add(TitleFragment(getString(R.string.lo_take_a_tour), OnboardingTakeTourFragment.getInstance()))
            }

            // With no qualifying step, the root view is not made visible here and the user goes
            // straight to the dashboard.
            if (titleFragments.isEmpty()) {
                resumeToDashboard()
            } else {
                mBinding.root.visibility = View.VISIBLE
                mBinding.vpOnBoarding.adapter = GenericStatePagerAdapter(supportFragmentManager, titleFragments)
                // Starts at the first page each time a new adapter is installed.
                mBinding.vpOnBoarding.currentItem = 0
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_onboarding_container
    }

    override fun setupEventListeners() {
        mBinding.vpOnBoarding.setPageTransformer(true, ZoomOutPageTransformer())
    }

    override fun setupViews() {
        // Writes false under the "onBoarding" key each time views are set up.
        sharedPreferences.edit().putBoolean("onBoarding", false).apply()
    }

    /**
     * Empty and without a super call, so the back button does nothing on this screen.
     */
    override fun onBackPressed() {}

}
