/*
 * Shows the tour onboarding step with the user's profile image, and both buttons ask
 * OnboardingContainerActivity to load its next fragment. The image is drawn once in setupViews and
 * redrawn whenever the host's imageChanged becomes true, which the profile image step sets after
 * saving a new photo.
 */
package com.dalbetra.brarilia.android.login.onboarding

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.FragmentOnboardingTakeATourBinding
import org.koin.android.ext.android.inject

class OnboardingTakeTourFragment : BaseFragment<FragmentOnboardingTakeATourBinding>() {

    companion object {
        fun getInstance() = OnboardingTakeTourFragment()
    }

    private val profileImageManager by inject<ProfileImageManager>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_onboarding_take_a_tour
    }

    override fun setupEventListeners() {
        mBinding.btnTakeTour.setOnClickListener {
            (requireContext() as OnboardingContainerActivity).loadFragment()
        }

        mBinding.btnTakeToDashboard.setOnClickListener {
            (requireContext() as OnboardingContainerActivity).loadFragment()
        }
    }

    override fun setupObservers() {
        (requireContext() as OnboardingContainerActivity).imageChanged.observe(this, {
            // A false value leaves the image drawn earlier in place.
            if (it) {
                profileImageManager.setProfileImage(mBinding.profileImage)
            }
        })
    }

    override fun setupViews() {
        profileImageManager.setProfileImage(mBinding.profileImage)
    }

}
