/*
 * Shows an account card with the balance, greeting, customer name, profile image and badges for
 * unread notifications and offers. Its view models are injected with Koin. onCreateView binds two
 * of them to the layout and registers them as lifecycle observers. onViewCreated starts the data
 * loads, and setupObservers turns their LiveData into text and visibility changes.
 * HideShowBalanceVm's showBalance flag decides whether AccountBalanceVm shows or hides the amount.
 * Taps route to other screens through Router by string keys.
 */
package com.dalbetra.banksmart.android.core.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer

import com.dalbetra.banksmart.android.core.R
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentAccountInfoCardBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.logs.alertlog.AlertLogVm
import com.dalbetra.banksmart.android.core.vm.offer.CoreOfferPromoVm

import org.koin.android.ext.android.inject

class AccountCardFragment : BaseFragment<FragmentAccountInfoCardBinding>() {

    /**
     * Keeps its "Y" default unless onViewCreated finds arguments; that is the only place it is
     * read.
     */
    private var showNotificationInformation: String = "Y"

    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val accountBalanceVm: AccountBalanceVm by inject()
    protected val dashboardVm: DashboardVm by inject()
    private val profileImageManager: ProfileImageManager by inject()
    private val alertLogVm: AlertLogVm by inject()
    private val offerPromoVm: CoreOfferPromoVm by inject()

    companion object {
        // Stores the flag under "data" for onViewCreated. "Y" shows the notification button and
        // any other value hides it.
        fun getInstance(showNotification: String): AccountCardFragment {
            val fragment = AccountCardFragment()
            val bundle = Bundle()
            bundle.putString("data", showNotification)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_account_info_card
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.accountBalance = accountBalanceVm
        mBinding.hideShowBalanceVm = hideShowBalanceVm
        // Without a lifecycle owner, LiveData bound in the layout would not refresh the views.
        mBinding.lifecycleOwner = this
        // The two view models get lifecycle callbacks while they are registered with this
        // fragment.
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    override fun setupViews() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, so the image is reapplied each time the
        // card returns.
        profileImageManager.setProfileImage(mBinding.ivUserImage)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountBalanceVm.getAccountBalance()
        dashboardVm.getCustomerName()
        alertLogVm.getUnreadNotificationsCount()

        // The offer count is only requested when the button is visible, so a disabled
        // configuration makes no offer call.
        if (ApplicationConfiguration.isEnabledPromoCodeInMerchantPayment()) {
            mBinding.btnOffer.visibility = View.VISIBLE
            offerPromoVm.getUnreadOfferPromoCount()
        } else {
            mBinding.btnOffer.visibility = View.GONE
        }

        if (arguments != null) {
            // If arguments exist but have no "data" key, the !! throws a NullPointerException.
            showNotificationInformation = requireArguments().getString("data")!!
            if (showNotificationInformation == "Y") {
                mBinding.btnNotification.visibility = View.VISIBLE
            } else {
                mBinding.btnNotification.visibility = View.GONE
            }
        }
    }

    override fun setupEventListeners() {
        // Only flips the stored flag; the showBalance observer applies it to the balance.
        mBinding.llBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
        mBinding.ivNotification.setOnClickListener {
            Router.getInstance(requireContext()).route("ALERT_LOG")
        }
        mBinding.ivUserImage.setOnClickListener {
            Router.getInstance(requireContext()).route("USER_PROFILE")
        }
        mBinding.btnOffer.setOnClickListener {
            Router.getInstance(requireContext()).route("OFFER_PROMO")
        }
    }

    override fun setupObservers() {

        // One observer serves two sources, so the show or hide rule lives in one place.
        val showBalanceObs = Observer<Boolean> {
            if (it)
                accountBalanceVm.showBalance()
            else
                accountBalanceVm.hideBalance()
        }

        hideShowBalanceVm.showBalance.observe(this, showBalanceObs)
        // Reapplies the current choice when a balance arrives. For example, if the user had hidden
        // it (false), hideBalance runs again on the new data.
        accountBalanceVm.balanceLoaded.observe(this) {
            // A flag that was never set counts as hidden.
            showBalanceObs.onChanged(hideShowBalanceVm.showBalance.value ?: false)
        }
        dashboardVm.greetingMessage.observe(this) {
            mBinding.dbAcCdGreeting.text = it
        }
        dashboardVm.customerFullName.observe(this) {
            mBinding.dbAcCdCustomerName.text = dashboardVm.customerFullName.value
        }

        alertLogVm.unReadNotifications.observe(this) {
            // Zero or a negative count hides the badge. 42 shows "42", and 150 is capped to "99+".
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

        offerPromoVm.unReadOfferPromo.observe(this) {
            // Unlike the notification badge, this count has no cap, so 150 shows "150".
            if (it > 0) {
                mBinding.offerCount.visibility = View.VISIBLE
                mBinding.offerCount.text = it.toString()
            } else {
                mBinding.offerCount.visibility = View.GONE
            }
        }
    }
}
