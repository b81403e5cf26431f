/*
 * Builds the payments screen by placing recent, quick, Fonepay payment and Fonepay categories
 * child fragments into their container views. Every child is built with the same searchText
 * LiveData and the accountNumber taken from the arguments, so typing in the search field reaches
 * all of them at once. setupViews reads the argument before it attaches any child. Layout flags
 * from ApplicationConfiguration decide whether history and scheduled payments show as an in-page
 * container or in a toolbar overflow bottom sheet. Subclasses can replace the open hooks to change
 * which children get attached.
 */
package com.dalbetra.brarilia.android.payment.payment

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.gone
import com.dalbetra.banksmart.android.core.extensions.visible
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.view.common.BottomSheetMenuListFragment
import com.dalbetra.brarilia.android.payment.R
import com.dalbetra.brarilia.android.payment.databinding.FragmentPaymentExtBinding
import com.dalbetra.brarilia.android.payment.payment.fonepay.FonepayCategoriesFragment
import com.dalbetra.brarilia.android.payment.payment.fonpepaypayment.FonepayPaymentFragment
import com.dalbetra.brarilia.android.payment.payment.quickpayment.QuickPaymentFragment
import com.dalbetra.brarilia.android.payment.payment.recentpayment.RecentPaymentFragment


open class PaymentFragmentExt : BaseFragment<FragmentPaymentExtBinding>() {

    companion object {
        fun getInstance(): PaymentFragmentExt = PaymentFragmentExt()
    }

    /**
     * One instance is handed to every child fragment created here, so a single change to its value
     * reaches them all.
     */
    protected val searchText = MutableLiveData<String>()
    /**
     * Stays empty when the arguments lack the key, and is passed to the children in whatever state
     * it has when they are created.
     */
    private var accountNumber: String = ""

    override fun onPause() {
        super.onPause()
        // Clearing the text without submitting also updates searchText through the query listener,
        // so the children are no longer filtered when the screen comes back.
        mBinding.searchPayments.setQuery("", false)
    }

    override fun setupViews() {
        // This must run before recentPayment and mergePayments below, because the children capture
        // accountNumber when they are constructed.
        arguments?.let {
            if (it.containsKey("accountNumber"))
                accountNumber = it.getString("accountNumber", "")
        }
        // Styles the inner text field of the appcompat SearchView; the safe call skips the styling
        // if that view is not found.
        mBinding.searchPayments.findViewById<TextView>(androidx.appcompat.R.id.search_src_text)?.apply {
            setTextAppearance(
                requireContext(),
                ResourceUtils.getResolvedThemeAttribute(
                    requireContext(),
                    R.attr.textAppearanceSubtitle1
                )
            )
            setHintTextColor(
                ResourceUtils.getColor(
                    requireContext(),
                    R.color.material_on_surface_disabled
                )
            )
        }
        // Each hook commits its own transaction with replace, so calling it again swaps the
        // existing child instead of stacking a second one.
        recentPayment()
        mergePayments()
        hideMargin()

        // When this flag is off, the same two destinations are offered through the toolbar
        // overflow set up in onToolbarReady.
        if (ApplicationConfiguration.enablePaymentHistorySavedScheduleInPayment)
            mBinding.phSpBtnContainer.visible()

        if (!ApplicationConfiguration.enableSchedulePayment)
            mBinding.tvSmartSchedulePayment.text = resources.getString(R.string.label_smart_payments)
    }

    override fun setupObservers() {
    }

    override fun setupEventListeners() {
        mBinding.searchPayments.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                searchText.value = newText
                // Returning false leaves the SearchView to run its default handling as well.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })

        mBinding.rlInvoiceHistory.setOnClickListener {
            Router.getInstance(this@PaymentFragmentExt.requireContext())
                .route("PAYMENT_HISTORY")
        }

        mBinding.rlSchedulePayment.setOnClickListener {
            Router.getInstance(this@PaymentFragmentExt.requireContext())
                .route("SAVED_SCHEDULE_PAYMENTS")
        }

        mBinding.btnViewAllRecentPayment.setOnClickListener {

        }

        mBinding.btnViewAllSavedPayment.setOnClickListener {
            // Routes to the activity that the configuration maps to the given code, not to a named
            // route.
            Router.getInstance(this@PaymentFragmentExt.requireContext())
                .upTo(ApplicationConfiguration.getActivityFromCode(  "SMP"))
        }

        mBinding.btnViewAllFonepayPayment.setOnClickListener {
            Router.getInstance(this@PaymentFragmentExt.requireContext())
                .route("QUICK_PAYMENTS")
        }

    }

    /**
     * Hides the merged container, then attaches the quick payment, Fonepay payment and Fonepay
     * categories children in that order.
     */
    protected open fun mergePayments() {
        mBinding.flMergedPayments.gone()
        quickPayment()
        childFragmentManager.beginTransaction().replace(
            mBinding.flFonepayPaymentContainer.id,
            FonepayPaymentFragment.getInstance(searchText, accountNumber)
        ).commit()

        childFragmentManager.beginTransaction().replace(
            mBinding.flFonepayCategoriesContainer.id,
            FonepayCategoriesFragment.getInstance(searchText)
        ).commit()
    }

    protected open fun quickPayment() {
        childFragmentManager.beginTransaction().replace(
            mBinding.flQuickPaymentContainer.id,
            QuickPaymentFragment.getInstance(searchText, accountNumber)
        ).commit()

    }

    protected open fun recentPayment() {
        val recentPaymentFragment = RecentPaymentFragment.getInstance(searchText, accountNumber)
        // Observed with this fragment as the lifecycle owner before the child is attached. A true
        // value hides the whole recent section, and a later false never shows it again.
        recentPaymentFragment.noRecentPayments.observe(this) {
            if (it) {
                mBinding.flRecentPayment.gone()
            }
        }
        childFragmentManager.beginTransaction().replace(
            mBinding.flRecentPaymentContainer.id,
            recentPaymentFragment
        ).commit()
    }

    /**
     * Empty hook, left for subclasses to fill in.
     */
    protected open fun hideMargin() {

    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.searchPayments

    override fun onToolbarReady(toolbarBinding: ToolbarMainBinding) {
        toolbarBinding.pageTitle.text = getString(R.string.title_payments)

            // The overflow button is only made visible when the in-page container is hidden, but
            // the click listener below is attached in both cases.
            if (!ApplicationConfiguration.enablePaymentHistorySavedScheduleInPayment){
            toolbarBinding.btnLogout.apply {
                visible()
                setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_overflow
                    )
                )
            }
        }

        toolbarBinding.btnLogout.setOnClickListener {
            val menuList = mutableListOf<Menu>()
            menuList.add(ApplicationConfiguration.mBaseMenuConfig.getMenu("PAYMENT_HISTORY"))
            menuList.add(ApplicationConfiguration.mBaseMenuConfig.getMenu("SAVED_SCHEDULE_PAYMENTS"))

            // showNow shows the sheet synchronously under the tag "more_options" on the child
            // fragment manager.
            BottomSheetMenuListFragment(
                menuList,
                getString(R.string.pmt_more_options)
            ).showNow(childFragmentManager, "more_options")
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_payment_ext
}
