/*
 * Shows a dashboard screen that greets the customer, shows their profile image and hosts the card
 * services screen as a child fragment. It asks the injected dashboard view model for the customer
 * name on creation, and the observers copy the name and greeting from its live data into the
 * toolbar. Tapping the profile image routes to the user profile.
 */
package com.dalbetra.brarilia.android.nb_card.components.card_dashboard

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.extensions.capitalizeAll
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.brarilia.android.nb_card.R
import com.dalbetra.brarilia.android.nb_card.components.cards.NbCardServicesFragment
import com.dalbetra.brarilia.android.nb_card.databinding.FragmentNbCardOnlyDashboardBinding
import org.koin.android.ext.android.inject

class NbCardOnlyDashboardFragment : BaseFragment<FragmentNbCardOnlyDashboardBinding>() {
    companion object {
        fun getInstance(): NbCardOnlyDashboardFragment {
            return NbCardOnlyDashboardFragment()
        }
    }

    private val dashboardVm by inject<DashboardVm>()
    private val profileImageManager by inject<ProfileImageManager>()
    override fun getLayoutId() = R.layout.fragment_nb_card_only_dashboard

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation, not on each resume.
        dashboardVm.getCustomerName()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the image is refreshed whenever the screen returns to the
        // foreground.
        profileImageManager.setProfileImage(mBinding.toolbar.ivUserImage)
    }

    override fun setupViews() {
        // Using replace means a repeat call still leaves one services fragment in the container;
        // commitAllowingStateLoss lets the commit run even after state is saved.
        childFragmentManager.beginTransaction()
            .replace(mBinding.fragmentContainer.id, NbCardServicesFragment.getInstance())
            .commitAllowingStateLoss()
    }

    override fun setupEventListeners() {
        mBinding.swipeRefresh.setOnRefreshListener {
            // Only hides the spinner after a fixed 2000 ms on the main looper; this listener
            // starts no data load.
            Handler(Looper.getMainLooper()).postDelayed({
                mBinding.swipeRefresh.isRefreshing = false
            }, 2000)
        }

        mBinding.toolbar.ivUserImage.setOnClickListener { Router.getInstance(requireContext()).route("NB_CARD_USER_PROFILE")
        }
    }

    override fun setupObservers() {
        dashboardVm.customerFullName.observe(this) {
            // Reads the live data's current value, not the lambda argument; a null name sets the
            // text to null, which shows empty.
            mBinding.toolbar.greetingSecondLine.text =
                dashboardVm.customerFullName.value?.lowercase()?.run { capitalizeAll(this) }
        }
        dashboardVm.greetingMessage.observe(this) {
            mBinding.toolbar.greetingFirstLine.text = it
        }
    }
}
