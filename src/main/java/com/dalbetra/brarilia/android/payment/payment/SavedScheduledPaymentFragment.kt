/*
 * Shows the saved payment list in a pager and adds a scheduled-payments page only when
 * configuration enables scheduled payments. When that page is disabled, the tab strip is hidden
 * and the host activity's title is set instead. The add button reads the pager's current page to
 * tell the routed screen which kind of payment to create. Page order matters, because index 0 is
 * always the saved list.
 */
package com.dalbetra.brarilia.android.payment.payment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.adapter.GenericViewPagerAdapter
import com.dalbetra.banksmart.android.core.adapter.TitleFragment
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.utils.AndroidUtils
import com.dalbetra.banksmart.android.core.utils.TabLayoutUtils
import com.dalbetra.banksmart.android.core.view.AppActivityManager
import com.dalbetra.banksmart.android.core.view.schedulepayment.SchedulePaymentFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentSavedScheduledPaymentsBinding
import com.dalbetra.brarilia.android.payment.smartpayment.SmartPaymentListFragmentExt
import java.util.ArrayList

class SavedScheduledPaymentFragment : BaseFragment<FragmentSavedScheduledPaymentsBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_saved_scheduled_payments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Binding this fragment as lifecycle owner lets data-binding expressions observe
        // lifecycle-aware data and stop updating once the fragment's view is gone.
        mBinding.lifecycleOwner = this
        return mBinding.root
    }

    override fun getViewEffectedByCurvedToolbar(): View {
        return mBinding.viewPagerTabLayout.tabWrap
    }

    override fun setupEventListeners() {
        mBinding.fgSdSchPayButton.setOnClickListener {
            val bundle = Bundle()
            // The saved list is added first, so page 0 means saved and any other index means
            // scheduled. With scheduled payments disabled there is only one page, so this always
            // sends ARG_PAYMENT_SAVED.
            bundle.putString(
                "ARG_PAYMENT_TYPE",
                if(mBinding.viewPagerTabLayout.viewPager.currentItem == 0){
                    "ARG_PAYMENT_SAVED"
                }else{
                    "ARG_PAYMENT_SCHEDULED"
                }
            )
            route("SAVE_PAYMENT_MENU", bundle)
        }
    }

    override fun setupViews() {
        AndroidUtils.updateViewMargin(mBinding.viewPagerTabLayout.tabWrap, 4, -1, 4, -1)
        // load fragments
        val smartPayment = SmartPaymentListFragmentExt.getInstance()
        val schdPayment = SchedulePaymentFragment.getInstance()
        val list = ArrayList<TitleFragment>()
        list.add(TitleFragment(getString(R.string.label_saved), smartPayment))
        // List order becomes page order, and the button handler depends on the saved page staying
        // at index 0.
        if (ApplicationConfiguration.enableSchedulePayment) {
            mBinding.viewPagerTabLayout.tabLayout.visibility = View.VISIBLE
            list.add(TitleFragment(getString(R.string.label_scheduled), schdPayment))
        } else {
            mBinding.viewPagerTabLayout.tabLayout.visibility = View.GONE
            // The title is set only when the host implements AppActivityManager; any other host
            // gets no title change.
            if (activity is AppActivityManager) {
                (activity as AppActivityManager).setPageTitle(
                    getString(R.string.fe_pay_saved_payments)
                )
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        mBinding.viewPagerTabLayout.viewPager.adapter =
            GenericViewPagerAdapter(childFragmentManager, list)
        // This runs after the adapter is assigned, so the tabs are built from the adapter's pages
        // and stay in step with swipes.
        mBinding.viewPagerTabLayout.tabLayout.setupWithViewPager(mBinding.viewPagerTabLayout.viewPager)
        // set the backgrounds of the left and right tabs
        TabLayoutUtils.setTabBG(
            mBinding.viewPagerTabLayout.tabLayout,
            R.drawable.tab_generic_tab_left,
            R.drawable.tab_generic_tab_right
        )
        mBinding.fgSdSchPayContainer.setShadow(gravity = Gravity.TOP)
    }

    override fun setupObservers() {

    }

    companion object {
        fun getInstance(): SavedScheduledPaymentFragment {
            return SavedScheduledPaymentFragment()
        }
    }

}
