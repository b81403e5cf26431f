/*
 * Shows the user's accounts, without credit cards, as a swipeable card pager, with a detail panel,
 * an action grid, a loan EMI panel and an analytics chart below it. Account data arrives from
 * MyAccountsVm into the allAccounts list. PagerAdapter reads that same list by reference. Each
 * page change, each data load and each balance toggle sends the selected account through
 * setCurrentAccountInfo, which rebuilds the panel for that account's type. setupViews must create
 * adapter and actionAdapter before any observer fires, because the observers and showActionGrid
 * use both. dataFetching loads data only once per view, gated by isDataLoaded, which onDestroyView
 * resets.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_v2_curve_bg.grid

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager

import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LabelValue
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.extensions.setText
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.analytics.AccountAnalyticsInterface
import com.dalbetra.banksmart.android.core.view.common.LabelValueLayout
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsGridBinding
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountActionGridBinding
import com.dalbetra.brarilia.android.accounts.my_account_curve_bg.AccountDataFetchingController
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm

import org.koin.android.ext.android.inject

/**
 * Implementing AccountDataFetchingController lets a host trigger loading through dataFetching
 * instead of loading in a lifecycle callback.
 */
class FoneloanV2MyAccountsGridFragment : BaseFragment<FragmentMyAccountsGridBinding>(),
    AccountDataFetchingController {

    /**
     * All three view models are injected lazily by Koin, so they resolve on first access.
     */
    protected val accountsVm: MyAccountsVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val shareAccountVm: ShareAccountVm by inject()

    private val shareManager = AccountShareManager()
    /**
     * Tag under which the analytics child fragment is added and later looked up; showAnalyticsView
     * and hideAnalyticsView must both use this same value.
     */
    private val analyticsTag = "analytics"
    /**
     * Upper bound for grid columns: the initial span count and the cap applied in showActionGrid.
     */
    private val MAX_ACTION_COUNT = 4
    /**
     * Shared by reference with PagerAdapter, so it is cleared and refilled in place, never
     * reassigned. Entries that are not bank, fixed deposit or loan types leave the detail panel
     * empty in setCurrentAccountInfo.
     */
    private val allAccounts = arrayListOf<Any>()
    /**
     * Backing list of actionAdapter; showActionGrid changes it in place and then notifies the
     * adapter.
     */
    private val actions = arrayListOf<Menu>()
    private lateinit var adapter: PagerAdapter
    private lateinit var actionAdapter: GenericRecyclerAdapter<Menu, ItemAccountActionGridBinding>

    /**
     * Last balance visibility applied from hideShowBalanceVm; it suppresses redundant re-renders
     * and seeds the first render after data arrives.
     */
    private var isBalanceShown = false

    /**
     * Set when account data is delivered and cleared in onDestroyView; while true, dataFetching
     * does nothing.
     */
    protected var isDataLoaded = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_accounts_grid

    }

    override fun setupEventListeners() {
        // Only page selection matters here; scroll callbacks are left empty.
        mBinding.accFgMacGdViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }


            override fun onPageSelected(position: Int) {
                // A missing balance flag is treated as hidden.
                val show = hideShowBalanceVm.showBalance.value ?: false
                setCurrentAccountInfo(allAccounts[position], show, false)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // The offset follows the pager's current item, not the per-page position, so every page
        // moves together. With 40dp side padding (see setViewPagerPeek), the first card shifts
        // 28dp left and sits 12dp from the left edge, giving the next card more room to peek. On
        // the last page this is mirrored. The layer type is reset on every transform call.
        mBinding.accFgMacGdViewpager.setPageTransformer(false) { page, position ->
            if (allAccounts.size > 1) {
                val currentItem = mBinding.accFgMacGdViewpager.currentItem
                if (currentItem == 0) {
                    page.translationX = -Converter.dpToPx(requireContext(), 28).toFloat()
                } else if (currentItem == mBinding.accFgMacGdViewpager.adapter!!.count - 1) {
                    page.translationX = Converter.dpToPx(requireContext(), 28).toFloat()
                } else {
                    page.translationX = 0f
                }
            }
            page.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    override fun setupObservers() {
        // While loading, the progress view replaces the whole content root.
        accountsVm.showProgress.observe(viewLifecycleOwner) {
            mBinding.accFgMacGdRootProgress.isVisible = it
            mBinding.accFgMacGdRoot.isGone = it
        }
        accountsVm.allAccountsWithoutCreditCard.observe(viewLifecycleOwner, Observer {
            // Marked before rendering so a later dataFetching call does not reload.
            isDataLoaded = true

            allAccounts.clear()
            val accounts = it
            allAccounts.addAll(accounts)
            // Padding is set before notifying, so the recreated pages lay out with the right peek.
            setViewPagerPeek(allAccounts.size > 1)
            // Because PagerAdapter.getItemPosition returns POSITION_NONE, this recreates every
            // page fragment instead of reusing old ones.
            adapter.notifyDataSetChanged()

            if (allAccounts.isNotEmpty()) {
                // The detail panel starts on the first account using the remembered balance flag;
                // false means this is not a toggle, so analytics refreshes.
                setCurrentAccountInfo(allAccounts[0], isBalanceShown, false)
            }

        })

        accountsVm.accountActions.observe(viewLifecycleOwner, Observer {
            showActionGrid(it)
        })

        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, Observer {
            // Re-renders only on a real change and only when there is an account to show. Passing
            // true keeps the analytics fragment from reloading just for a visibility toggle.
            if (isBalanceShown != it && allAccounts.isNotEmpty()) {
                val currentAccount = allAccounts[mBinding.accFgMacGdViewpager.currentItem]
                setCurrentAccountInfo(currentAccount, it, true)
            }
            // Stored even when the list is empty, so the next data delivery renders with the
            // current setting.
            isBalanceShown = it
        })

        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) {
            // Each emitted share payload is handed straight to the share manager with the
            // fragment's context.
            shareManager.shareAccountInfo(requireContext(), it)
        }

    }

    override fun setupViews() {
        // The adapter gets the live allAccounts list, not a copy, so later clear and addAll calls
        // change what it shows.
        adapter = PagerAdapter(childFragmentManager, allAccounts)
        mBinding.accFgMacGdViewpager.adapter = adapter
        // The dots indicator is bound after the adapter is attached so it can read the page count.
        mBinding.accFgMacGdDots.setViewPager(mBinding.accFgMacGdViewpager)

        // Each Menu item gets its icon, tint and name, plus a click handler that reads the pager's
        // current item when clicked, not when bound.
        actionAdapter = GenericRecyclerAdapter(
            actions,
            R.layout.item_account_action_grid,
            RecyclerCallback { binding, item, _ ->
                binding.accItmAccAtGdIcon.loadMenu(item)
                binding.accItmAccAtGdIcon.tintMenu(item)
                binding.accItmAccAtGdName.text = item.name
                binding.root.setOnClickListener {
                    // Case-insensitive match; sharing fetches data only when the visible card is a
                    // BankAccountInformation, and does nothing for other account types.
                    if (item.code.equals(
                            "SHARE_ACCOUNT_INFO",
                            true
                        )
                    ) {
                        if (allAccounts[mBinding.accFgMacGdViewpager.currentItem] is BankAccountInformation) {
                            val selectedAccountInfo =
                                allAccounts[mBinding.accFgMacGdViewpager.currentItem] as BankAccountInformation

                            shareAccountVm.getDataForShareAccountInfo(selectedAccountInfo)
                        }
                    } else if (item.code == "STVIEW") {
                        // The current pager index goes as a string under "accountPosition" inside
                        // a serialized map under "data"; for example, the third card sends "2".
                        val data = HashMap<String, String>()
                        data["accountPosition"] = mBinding.accFgMacGdViewpager.currentItem.toString()
                        val b = Bundle()
                        b.putSerializable("data", data)
                        Router.getInstance(requireContext(), b).route("STVIEW")
                    } else {
                        // Any other action routes by its code with no extra arguments.
                        Router.getInstance(requireContext()).route(item.code)
                    }
                }
            })
        // Starts with four columns; showActionGrid later narrows the span to the number of
        // actions.
        mBinding.accFgMacGdActionRecycler.layoutManager =
            GridLayoutManager(requireContext(), MAX_ACTION_COUNT)
        mBinding.accFgMacGdActionRecycler.adapter = actionAdapter
    }

    override fun onDestroyView() {
        // Reset so that when the view is recreated, dataFetching reloads and the new observers get
        // fresh data.
        isDataLoaded = false
        super.onDestroyView()
    }

    override fun dataFetching() {
        // Both requests go out together, and only when no account list has reached this view yet.
        if (!isDataLoaded) {
            accountsVm.refreshBankAccounts()
            accountsVm.fetchAllAccountWithoutCreditCardWithAccountBalance()
        }
    }

    /**
     * Multiple accounts get 40dp side padding so neighbouring cards peek in; a single account gets
     * 12dp.
     */
    private fun setViewPagerPeek(hasMultipleAccounts: Boolean) {
        mBinding.accFgMacGdViewpager.setPadding(
            if (hasMultipleAccounts) Converter.dpToPx(requireContext(), 40) else Converter.dpToPx(requireContext(), 12),
            0,
            if (hasMultipleAccounts) Converter.dpToPx(requireContext(), 40) else Converter.dpToPx(requireContext(), 12),
            0
        )
    }

    /**
     * Clears the info group, maturity group and detail container first, so nothing from the
     * previous account remains, then picks the layout by runtime type. An unmatched type leaves
     * the panel empty and the action grid and analytics as they were. The parameter shadows the
     * allAccounts field.
     */
    private fun setCurrentAccountInfo(
        allAccounts: Any?,
        showBalance: Boolean,
        fromBalanceToggle: Boolean
    ) {
        mBinding.accFgMacGdAccountDtlInfoGroup.isGone = true
        mBinding.accFgMacGdAccountDtlMaturityGroup.isGone = true
        mBinding.accFgMacGdAccountDetails.removeAllViews()

        when (allAccounts) {
            is BankAccountInformation -> {
                // A null configuration stays null and shows an empty grid. Otherwise the "CR"
                // entry is filtered out when the account has transactions disabled.
                var bankAccountOperations: List<Menu>? = ApplicationConfiguration.getBankAccountOperations()
                if (!allAccounts.isTxnEnabled) {
                    bankAccountOperations = bankAccountOperations?.filter { it.code != "CR" }
                }

                showActionGrid(bankAccountOperations)

                renderBankInformation(allAccounts, showBalance)
                val accountNo = allAccounts.accountNumber

                // The account number either creates the analytics fragment or refreshes the
                // existing one.
                showAnalyticsView(accountNo, fromBalanceToggle)
            }
            is FixedDepositInformation -> {
                // Null clears the action list but keeps the empty grid visible.
                showActionGrid(null)
                renderFixedDepositInformation(allAccounts, showBalance)
                hideAnalyticsView()
            }
            is LoanInformation -> {
                // Loans show the EMI panel instead of the action grid, which showLoanEMIView
                // hides.
                showLoanEMIView(allAccounts)
                renderLoanInformation(allAccounts, showBalance)
                hideAnalyticsView()
            }
        }
    }

    private fun renderBankInformation(
        info: BankAccountInformation,
        showBalance: Boolean
    ) {
        // Builds three label/value rows: ledger balance, accrued interest and interest rate. Each
        // value gets the showBalance flag, so the extensions can mask it.
        val layout = LabelValueLayout(requireContext())
        layout.addData { label, value ->
            label.text = getString(R.string.actual_balance)
            value.setAmount(info.ledgerBalance, info.currencyCode, showBalance)
            setLabelValueStyle(value)
        }
        layout.addData { label, value ->
            label.text = getString(R.string.fe_ac_accured_interest)
            value.setAmount(info.accruedInterest, info.currencyCode, showBalance)
            setLabelValueStyle(value)
        }
        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.setText("${info.interestRate}%", showBalance)
            setLabelValueStyle(value)
        }
        // Replaces whatever card detail layout was there before.
        addCardInfoView(layout)
    }

    private fun setLabelValueStyle(view: TextView) {
        // The theme's headline3 appearance is applied first and the typeface is reset after it,
        // because setTextAppearance would otherwise set the font.
        view.setTextAppearance(
            requireContext(),
            ResourceUtils.getResolvedThemeAttribute(
                requireContext(),
                R.attr.textAppearanceHeadline3
            )
        )
        view.typeface = Typeface.DEFAULT
    }

    private fun addCardInfoView(layout: LabelValueLayout) {
        // Removing the old views again keeps exactly one detail layout inside the container, even
        // when called on its own.
        mBinding.accFgMacGdAccountDetails.removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // Margins are 12dp above and below and 16dp at the sides, converted to pixels for this
        // device.
        params.topMargin = Converter.dpToPx(requireContext(), 12)
        params.leftMargin = Converter.dpToPx(requireContext(), 16)
        params.rightMargin = Converter.dpToPx(requireContext(), 16)
        params.bottomMargin = Converter.dpToPx(requireContext(), 12)
        mBinding.accFgMacGdAccountDetails.addView(layout, params)
    }

    private fun setAccountStatus(
        isActive: Boolean,
        statusView: TextView
    ) {
        if (isActive) {
            mBinding.accFgMacGdAccountDtlInfoGroup.isGone = true
            mBinding.accFgMacGdAccountDtlInfo.text = ""
            statusView.text = getString(R.string.fe_ac_active)
            statusView.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(
                    requireContext(),
                    R.attr.colorOnPrimary
                )
            )
            val roundedRect = ViewUtils.getRoundedRect(requireContext(), 2f)
            DrawableCompat.setTint(
                roundedRect,
                ResourceUtils.getColorFromThemeAttributes(
                    requireContext(),
                    R.attr.colorPrimary
                )
            )
            statusView.background = roundedRect
            val paddding = Converter.dpToPx(requireContext(), 4)
            statusView.setPadding(paddding, 0, paddding, 0)
        } else {
            mBinding.accFgMacGdAccountDtlInfoGroup.isVisible = true
            mBinding.accFgMacGdAccountDtlInfo.text =
                requireContext().getString(R.string.acc_account_doormat_info)
            ViewUtils.setTextViewDrawableTint(
                mBinding.accFgMacGdAccountDtlInfo,
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorError)
            )

            statusView.text = getString(R.string.fe_ac_dormant)
            statusView.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(
                    requireContext(),
                    R.attr.colorOnError
                )
            )
            val roundedRect = ViewUtils.getRoundedRect(requireContext(), 2f)
            DrawableCompat.setTint(
                roundedRect,
                ResourceUtils.getColorFromThemeAttributes(
                    requireContext(),
                    R.attr.colorError
                )
            )
            statusView.background = roundedRect
            statusView.setPadding(
                Converter.dpToPx(requireContext(), 4),
                0,
                Converter.dpToPx(requireContext(), 4),
                Converter.dpToPx(requireContext(), 4)
            )
        }
    }

    private fun renderLoanInformation(
        information: LoanInformation,
        showBalance: Boolean
    ) {
        // Two rows: installment amount, masked through showBalance, and interest rate.
        val layout = LabelValueLayout(requireContext())
        layout.addData { label, value ->
            label.setText(R.string.acc_emi_amount)
            value.setAmount(
                information.installmentAmount,
                information.currencyCode,
                showBalance
            )
            setLabelValueStyle(value)
        }

        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.setText("${information.interestRate}%")
            setLabelValueStyle(value)
        }
        addCardInfoView(layout)
    }

    private fun renderFixedDepositInformation(
        information: FixedDepositInformation,
        showBalance: Boolean
    ) {
        // Only fixed deposits show the maturity group; setCurrentAccountInfo hid it beforehand.
        mBinding.accFgMacGdAccountDtlMaturityGroup.isVisible = true
        val layout = LabelValueLayout(requireContext())
        layout.addData { label, value ->
            label.text = getString(R.string.fe_ac_maturity_date)
            value.text =
                DateFormatter.getFormattedDate(information.maturityDate, "MMM dd, yyyy")
            setLabelValueStyle(value)
        }
        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.text =
                "${information.rate}%"
            setLabelValueStyle(value)
        }
        // Days remaining until maturity, from DateFormatter; it drives both the label text and the
        // progress bar.
        val daysLeft = DateFormatter.daysDifference(information.maturityDate)
        mBinding.accFgMacGdAccountDtlMaturityLabel.text = "$daysLeft Days till Maturity"
        mBinding.accFgMacGdAccountDtlMaturityValue.text =
            DateFormatter.getFormattedDate(information.maturityDate, "MMM dd, yyyy")
        // The bar's scale is 60, and the days left fill it directly; for example, 30 days left
        // shows a half-filled bar.
        mBinding.accFgMacGdAccountDtlMaturityProgress.max = 60
        mBinding.accFgMacGdAccountDtlMaturityProgress.setProgressCompat(daysLeft.toInt(), true)

        addCardInfoView(layout)
    }

    private fun renderCreditCardInformation(
        information: CreditCardInformation,
        showBalance: Boolean
    ) {
        val layout = LabelValueLayout(requireContext())
        layout.addData(
            LabelValue(
                getString(R.string.cr_balance),
                information.balance
            )
        )
        layout.addData(
            LabelValue(
                getString(R.string.label_expiry_date),
                DateFormatter.getFormattedDate(
                    information.expiryDate,
                    "MMM dd, yyyy"
                )
            )
        )
        layout.addData(
            LabelValue(
                getString(R.string.fe_ac_cash_limit),
                information.availableCashLimit
            )
        )
        addCardInfoView(layout)
    }


    /**
     * Always hides the EMI panel and makes the grid visible again, undoing a loan layout. Span
     * count is the list size kept within 1..MAX_ACTION_COUNT: 2 actions give 2 columns, 7 give 4
     * columns over two rows, and an empty list gives 1. Null leaves the grid empty.
     */
    private fun showActionGrid(actionList: List<Menu>?) {
        try {
            actions.clear()
            mBinding.accFgMacGdEmiLayout.root.isGone = true
            if (actionList != null) {
                val columnCount =
                    actionList.size.coerceIn(1, MAX_ACTION_COUNT)
                (mBinding.accFgMacGdActionRecycler.layoutManager as GridLayoutManager).spanCount =
                    columnCount
                actions.addAll(actionList)
            }
            actionAdapter.notifyDataSetChanged()
            mBinding.accFgMacGdActionRecycler.isVisible = true
        } catch (e: Exception) {
            // Any failure, such as layoutManager not being a GridLayoutManager, is logged with its
            // message, or an empty string when there is none, instead of crashing.
            Logger.error(e.localizedMessage.orEmpty())
        }
    }

    private fun hideAnalyticsView() {
        // Acts only when the analytics fragment exists: it removes the fragment and hides both
        // containers, so the next bank account adds a new one.
        childFragmentManager.findFragmentByTag(analyticsTag)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
            mBinding.accFgMacGdAccountChartContainer.isGone = true
            mBinding.accFgMacGdChartContainer.isGone = true
        }
    }

    private fun showAnalyticsView(accountNumber: String, fromBalanceToggle: Boolean) {
        // With no fragment under the tag, a new one is built from the "ACCOUNT_ANALYTICS"
        // configuration entry, given the account number and isFromAccounts=true, and added to the
        // chart container.
        childFragmentManager.findFragmentByTag(analyticsTag).also { fragment ->
            if (fragment == null) {
                val bundle = Bundle()
                bundle.putString("accountNumber", accountNumber)
                bundle.putBoolean("isFromAccounts", true)

                childFragmentManager.beginTransaction()
                    .add(
                        mBinding.accFgMacGdChartContainer.id,
                        ApplicationConfiguration.getFragmentFromCode(
                            "ACCOUNT_ANALYTICS"
                        )!!, bundle, analyticsTag
                    )
                    .commit()
                mBinding.accFgMacGdAccountChartContainer.isVisible = true
                mBinding.accFgMacGdChartContainer.isVisible = true
            } else {
                // An existing fragment reloads for a new account only on page or data changes,
                // never on a balance toggle.
                if (fragment is AccountAnalyticsInterface && !fromBalanceToggle) {
                    fragment.refreshAccount(accountNumber)
                }
                // Shown again only when the chart container was hidden, which avoids redundant
                // transactions.
                if (mBinding.accFgMacGdChartContainer.isGone) {
                    childFragmentManager.beginTransaction()
                        .show(fragment)
                        .commit()
                    mBinding.accFgMacGdAccountChartContainer.isVisible = true
                    mBinding.accFgMacGdChartContainer.isVisible = true
                }
            }
        }
    }

    private fun showLoanEMIView(loanInformation: LoanInformation) {
        // The next demand date is formatted the same way as the other dates on this screen.
        mBinding.accFgMacGdEmiLayout.ltEmiDueValue.text =
            DateFormatter.getFormattedDate(
                loanInformation.nextDemandDate,
                "MMM dd, yyyy"
            )

        var showPayNow = false
        var showViewDetails = false
        // Scans the loan operations for "PAY_EMI" and "STVIEW", ignoring case; each match enables
        // its own control.
        for (menu in ApplicationConfiguration.loanAccountOperations) {
            if (menu.code.equals("PAY_EMI", true)) {
                showPayNow = true
            }
            if (menu.code.equals("STVIEW", true)) {
                showViewDetails = true
            }
        }

        mBinding.accFgMacGdEmiLayout.ltEmiDuePayNow.isVisible = showPayNow
        mBinding.accFgMacGdEmiLayout.ltEmiDueGroup.isVisible = showViewDetails
        // The action grid is hidden here; the next showActionGrid call makes it visible again.
        mBinding.accFgMacGdActionRecycler.isGone = true
        mBinding.accFgMacGdEmiLayout.root.isVisible = true
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible card's fragment. Returning
     * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, and getItem builds a
     * new item fragment from the current list entry.
     */
    private inner class PagerAdapter(fm: FragmentManager, private val allAccounts: List<Any>) :
        FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        override fun getItem(position: Int): Fragment {
            return FoneloanV2AccountsGridItemFragment(allAccounts[position])
        }

        override fun getCount(): Int {
            return allAccounts.size
        }
    }
}
