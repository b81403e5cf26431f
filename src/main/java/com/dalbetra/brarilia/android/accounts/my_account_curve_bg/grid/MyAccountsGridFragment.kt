/*
 * Shows the accounts from MyAccountsVm as swipeable cards, with a details panel, an action grid
 * and an analytics chart beneath them that follow the selected card. Account LiveData fills
 * allAccounts. The pager adapter holds that same list instance, so refilling it and calling
 * notifyDataSetChanged rebuilds the pages. Selecting a page, loading data or toggling balance
 * visibility all go through setCurrentAccountInfo. It picks the actions for the account type,
 * rebuilds the label/value rows, and adds, refreshes or removes the analytics child fragment.
 * Action taps route by menu code, with special branches for sharing, statements and reminders.
 * dataFetching loads once per view, because isDataLoaded is reset in onDestroyView.
 */
package com.dalbetra.brarilia.android.accounts.my_account_curve_bg.grid

import android.os.Bundle
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager.widget.ViewPager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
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
import com.dalbetra.banksmart.android.core.extensions.setTextAppearanceFromTheme
import com.dalbetra.banksmart.android.core.extensions.tintMenu
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.CommonUtils
import com.dalbetra.banksmart.android.core.utils.Converter
import com.dalbetra.banksmart.android.core.utils.Logger
import com.dalbetra.banksmart.android.core.utils.ResourceUtils
import com.dalbetra.banksmart.android.core.utils.ViewUtils
import com.dalbetra.banksmart.android.core.view.common.LabelValueLayout
import com.dalbetra.banksmart.android.core.view.analytics.AccountAnalyticsInterface
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsGridBinding
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountActionGridBinding
import com.dalbetra.brarilia.android.accounts.my_account_curve_bg.AccountDataFetchingController
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import com.dalbetra.brarilia.android.accounts.myaccountshare.ShareViaQrAndTextBottomSheet
import org.koin.android.ext.android.inject

/**
 * Implements AccountDataFetchingController so the host can call dataFetching when the accounts
 * should be loaded.
 */
class MyAccountsGridFragment : BaseFragment<FragmentMyAccountsGridBinding>(),
    AccountDataFetchingController {

    /**
     * Holds mixed account models typed as Any. Code indexes it with the pager's currentItem, so it
     * must stay in step with what the pager shows. PagerAdapter receives this exact list, which is
     * why it is cleared and refilled rather than reassigned.
     */
    private val allAccounts = mutableListOf<Any>()
    /**
     * Backing list for actionAdapter; showActionGrid replaces its contents wholesale.
     */
    private val actions = mutableListOf<Menu>()
    private lateinit var adapter: PagerAdapter
    private lateinit var actionAdapter: GenericRecyclerAdapter<Menu, ItemAccountActionGridBinding>
    private val shareManager = AccountShareManager()
    private val analyticsTag = "analytics"
    /**
     * Upper bound for grid columns and the initial span count of the action grid.
     */
    private val MAX_ACTION_COUNT = 4

    protected val accountsVm: MyAccountsVm by inject()

    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    /**
     * Last showBalance value seen by the observer. It starts false, so the first render masks
     * amounts until the LiveData has emitted.
     */
    private var isBalanceShown = false

    private val shareAccountVm: ShareAccountVm by inject()

    override fun getLayoutId(): Int
        = R.layout.fragment_my_accounts_grid

    /**
     * Set true only when the accounts LiveData emits, not when a fetch starts. It is reset in
     * onDestroyView and gates dataFetching.
     */
    protected var isDataLoaded = false

    /**
     * adapter and actionAdapter are lateinit, and the observers, page listener and showActionGrid
     * all use them. They must therefore exist before any LiveData emission reaches this fragment.
     */
    override fun setupViews() {
        adapter = PagerAdapter(childFragmentManager, allAccounts)
        mBinding.accFgMacGdViewpager.adapter = adapter
        // Binds the dot indicator to the pager so it tracks page count and selection.
        mBinding.accFgMacGdDots.setViewPager(mBinding.accFgMacGdViewpager)

        // Each menu row gets its icon, tint and name. Clicks branch on menu.code, and each special
        // branch returns early so only the last line routes generic codes.
        actionAdapter = GenericRecyclerAdapter(
            actions, R.layout.item_account_action_grid
        ) { binding, menu, _ ->
            binding.accItmAccAtGdIcon.loadMenu(menu)
            binding.accItmAccAtGdIcon.tintMenu(menu)
            binding.accItmAccAtGdName.setText(menu.name)

            binding.root.setOnClickListener {
                // Matched case-insensitively, unlike STVIEW and SET_REMINDER, which need an exact
                // match. If the current card is not a BankAccountInformation, the tap does
                // nothing.
                if (menu.code.equals("SHARE_ACCOUNT_INFO", true)) {
                    if (allAccounts[mBinding.accFgMacGdViewpager.currentItem] is BankAccountInformation) {
                        val info =
                            allAccounts[mBinding.accFgMacGdViewpager.currentItem] as BankAccountInformation
                        // With the flag on, the bottom sheet gets the account parcelled under
                        // "data". Otherwise shareAccountVm prepares the data, and the
                        // shareAccountInfoData observer hands it to shareManager.
                        if (ApplicationConfiguration.enableShareViaQRandText) {
                            val fragment = ShareViaQrAndTextBottomSheet()
                            val args = Bundle().apply { putParcelable("data", info) }
                            fragment.arguments = args
                            fragment.show(
                                childFragmentManager,
                                ShareViaQrAndTextBottomSheet::class.java.name
                            )
                            return@setOnClickListener
                        }

                        shareAccountVm.getDataForShareAccountInfo(info)
                    }
                    return@setOnClickListener
                }

                // The router receives the selected pager index as a string under
                // "accountPosition", inside a HashMap serialized under "data". For example, the
                // third card sends "2".
                if (menu.code == "STVIEW") {
                    val data = hashMapOf<String, String>()
                    data["accountPosition"] = mBinding.accFgMacGdViewpager.currentItem.toString()
                    val extras = Bundle().apply {
                        putSerializable("data", data)
                    }
                    val router = Router.getInstance(requireContext(), extras)
                    router.route("STVIEW")
                    return@setOnClickListener
                }

                // Only a FixedDepositInformation card opens the calendar, using its maturity date
                // as the event start. Other account types ignore the tap.
                if (menu.code == "SET_REMINDER") {
                    if (allAccounts[mBinding.accFgMacGdViewpager.currentItem] is FixedDepositInformation) {
                        val info =
                            allAccounts[mBinding.accFgMacGdViewpager.currentItem] as FixedDepositInformation
                        addEventReminder(
                            getString(R.string.fe_ac_fixed_deposit_payment),
                            info.maturityDate
                        )
                    }
                    return@setOnClickListener
                }
                // Any other code is passed straight to the router with no extras.
                Router.getInstance(requireContext()).route(menu.code)
            }
        }

        // Starts at four columns; showActionGrid narrows the span to the actual action count.
        mBinding.accFgMacGdActionRecycler.layoutManager =
            GridLayoutManager(requireContext(), MAX_ACTION_COUNT)
        mBinding.accFgMacGdActionRecycler.adapter = actionAdapter
    }

    override fun setupObservers() {
        // Swaps the whole content area for the spinner while loading, and back again afterwards.
        accountsVm.showProgress.observe(viewLifecycleOwner) {
            mBinding.accFgMacGdRootProgress.isVisible = it
            mBinding.accFgMacGdRoot.isGone = it
        }
        // Each emission replaces the list, adjusts the pager padding, rebuilds the pages and
        // renders the first account. For example, one account gives 12dp side padding, while three
        // give 40dp so neighbouring cards peek in.
        accountsVm.allAccountsWithoutCreditCard.observe(viewLifecycleOwner) {
            isDataLoaded = true
            allAccounts.clear()
            allAccounts.addAll(it)
            setViewPagerPeek(allAccounts.size > 1)
            adapter.notifyDataSetChanged()
            if (allAccounts.isNotEmpty())
                // isBalanceChanged is false here, so an existing analytics fragment is told to
                // load the first account.
                setCurrentAccountInfo(allAccounts[0], isBalanceShown, false)
        }

        accountsVm.accountActions.observe(viewLifecycleOwner) { showActionGrid(it) }
        // Redraws the current card only when the value actually flips and there is something to
        // show. Passing true keeps the chart from reloading for a pure balance toggle. The field
        // is updated afterwards, so the comparison always uses the previous value.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) { isShown ->
            if (isBalanceShown != isShown && allAccounts.isNotEmpty()) {
                val account = allAccounts[mBinding.accFgMacGdViewpager.currentItem]
                setCurrentAccountInfo(account, isShown, true)
            }
            isBalanceShown = isShown
        }
        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) { accountInfo ->
            shareManager.shareAccountInfo(
                requireContext(),
                accountInfo
            )
        }
    }

    override fun setupEventListeners() {
        // Only onPageSelected does work. It reads the balance flag from the view model, defaulting
        // to false, rather than from isBalanceShown.
        mBinding.accFgMacGdViewpager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                val showBalance = hideShowBalanceVm.showBalance.value ?: false
                setCurrentAccountInfo(allAccounts[position], showBalance, false)
            }
        })

        // Shifts every page by the same amount based on the current item, not on each page's own
        // position. On the first card all pages move 28dp left, on the last card 28dp right, and
        // in between 0. With a single account no translation is applied.
        mBinding.accFgMacGdViewpager.setPageTransformer(
            false
        ) { page, _ ->
            if (allAccounts.size > 1) {
                val positon = mBinding.accFgMacGdViewpager.currentItem
                if (positon == 0) page.translationX =
                    -Converter.dpToPx(requireContext(), 28).toFloat()
                else if (positon == mBinding.accFgMacGdViewpager.adapter!!.count - 1) page.translationX =
                    Converter.dpToPx(requireContext(), 28).toFloat()
                else page.translationX = 0f
            }
            page.setLayerType(View.LAYER_TYPE_NONE, null)
        }
    }

    /**
     * Skipped once data has arrived for this view. Because the flag flips only on emission, calls
     * made before the first result arrives each trigger another refresh and fetch.
     */
    override fun dataFetching() {
        if (!isDataLoaded) {
            accountsVm.refreshBankAccounts()
            accountsVm.fetchAllAccountWithoutCreditCardWithAccountBalance()
        }

    }

    /**
     * Clearing the flag makes the next view instance fetch again; the LiveData still replays to
     * the new observers.
     */
    override fun onDestroyView() {
        isDataLoaded = false
        super.onDestroyView()
    }


    /**
     * Pixel padding comes from Converter.dpToPx. It is 40dp per side when more than one account
     * exists, so adjacent cards show at the edges, and 12dp otherwise.
     */
    private fun setViewPagerPeek(hasPeek: Boolean) {
        var leftMargin = 0
        var rightMargin = 0
        if (hasPeek) {
            leftMargin = Converter.dpToPx(requireContext(), 40)
            rightMargin = Converter.dpToPx(requireContext(), 40)
        } else {
            leftMargin = Converter.dpToPx(requireContext(), 12)
            rightMargin = Converter.dpToPx(requireContext(), 12)
        }
        mBinding.accFgMacGdViewpager.setPadding(leftMargin, 0, rightMargin, 0)
    }

    /**
     * Active styles the badge with the primary colours and hides the info row. Otherwise the info
     * row shows the dormant text with an error-tinted drawable, and the badge gets error colours
     * plus bottom padding.
     */
    private fun setAccountStatus(isActive: Boolean, view: TextView) {
        if (isActive) {
            mBinding.accFgMacGdAccountDtlInfoGroup.isVisible = false
            mBinding.accFgMacGdAccountDtlInfo.text = ""
            view.text = getString(R.string.fe_ac_active)
            view.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorOnPrimary)
            )
            val background = ViewUtils.getRoundedRect(requireContext(), 2f)
            DrawableCompat.setTint(
                background,
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorPrimary)
            )
            view.background = background
            val padding = Converter.dpToPx(requireContext(), 4)
            view.setPadding(padding, 0, padding, 0)
        } else {
            mBinding.accFgMacGdAccountDtlInfoGroup.isVisible = true
            mBinding.accFgMacGdAccountDtlInfo.text =
                requireContext().getString(R.string.acc_account_doormat_info)
            ViewUtils.setTextViewDrawableTint(
                mBinding.accFgMacGdAccountDtlInfo,
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorError)
            )
            view.text = getString(R.string.fe_ac_dormant)
            view.setTextColor(
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorOnError)
            )
            val background = ViewUtils.getRoundedRect(requireContext(), 2f)
            DrawableCompat.setTint(
                background,
                ResourceUtils.getColorFromThemeAttributes(requireContext(), R.attr.colorError)
            )
            view.background = background
            val padding = Converter.dpToPx(requireContext(), 4)
            view.setPadding(padding, 0, padding, padding)
        }
    }

    /**
     * Hides the info and maturity groups and clears the details first, so rows from a previous
     * account type never linger. An account matching none of the branches leaves the details empty
     * and keeps the previous action grid and chart.
     */
    private fun setCurrentAccountInfo(
        account: Any,
        isBalanceShown: Boolean,
        isBalanceChanged: Boolean
    ) {
        mBinding.accFgMacGdAccountDtlInfoGroup.isVisible = false
        mBinding.accFgMacGdAccountDtlMaturityGroup.isVisible = false
        mBinding.accFgMacGdAccountDetails.removeAllViews()
        when (account) {
            is BankAccountInformation -> {
                // Drops the "CR" operation when transactions are disabled for the account. Null
                // operations reach showActionGrid, which then just empties the grid.
                var menus: List<Menu>? = ApplicationConfiguration.getBankAccountOperations()
                if (!account.isTxnEnabled) {
                    menus = menus?.filter { it.code != "CR" }
                }
                showActionGrid(menus)
                renderBankInformation(account, isBalanceShown)
                // hideGraph only hides the outer container; an already attached analytics fragment
                // stays in place.
                if (ApplicationConfiguration.hideGraph)
                    mBinding.accFgMacGdAccountChartContainer.isVisible = false
                else
                    showAnalyticsView(account.accountNumber, isBalanceChanged)
            }
            is FixedDepositInformation -> {
                showActionGrid(ApplicationConfiguration.getFixedDepositAccountOperations())
                renderFixedDepositInformation(account, isBalanceShown)
                hideAnalyticsView()
            }
            is LoanInformation -> {
                // Loans replace the action grid with the EMI panel instead of calling
                // showActionGrid.
                showLoanEMIView(account)
                renderLoanInformation(account, isBalanceShown)
                hideAnalyticsView()
            }


        }
    }

    /**
     * Shows the next demand date as "MMM dd, yyyy". The pay-now button appears only if loan
     * operations include PAY_EMI, and the statement group only if they include STVIEW; both checks
     * ignore case.
     */
    private fun showLoanEMIView(account: LoanInformation) {
        with(mBinding.accFgMacGdEmiLayout) {
            ltEmiDueValue.setText(
                DateFormatter.getFormattedDate(
                    account.nextDemandDate,
                    "MMM dd, yyyy"
                )
            )
            var isPayEmi = false
            var isStatement = false
            ApplicationConfiguration.loanAccountOperations.forEach {
                if (it.code.equals("PAY_EMI", true)) {
                    isPayEmi = true
                }
                if (it.code.equals("STVIEW", true)) {
                    isStatement = true
                }
            }
            ltEmiDuePayNow.isVisible = isPayEmi
            ltEmiDueGroup.isVisible = isStatement
        }

        // showActionGrid reverses this: it hides the EMI panel and shows the grid again when the
        // next non-loan card is selected.
        mBinding.accFgMacGdActionRecycler.isVisible = false
        mBinding.accFgMacGdEmiLayout.root.isVisible = true
    }

    /**
     * Two rows: the EMI amount, masked according to showBalance, and the interest rate with a
     * percent sign, which is always shown.
     */
    private fun renderLoanInformation(account: LoanInformation, showBalance: Boolean) {
        val layout = LabelValueLayout(requireContext())
        layout.addData { label, value ->
            label.setText(R.string.acc_emi_amount)
            value.setAmount(account.installmentAmount, account.currencyCode, showBalance)
            setLabelValueStyle(value, label)
        }
        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.setText("${account.interestRate}%")
            setLabelValueStyle(value, label)
        }


        addCardInfoView(layout)
    }

    /**
     * Shows maturity date and rate, adds accrued interest only when that string is non-empty, and
     * fills the maturity progress bar.
     */
    private fun renderFixedDepositInformation(account: FixedDepositInformation, showBalance: Boolean) {
        mBinding.accFgMacGdAccountDtlMaturityGroup.isVisible = true
        val layout = LabelValueLayout(requireContext())
        layout.addData { label, value ->
            label.setText(getString(R.string.fe_ac_maturity_date))
            value.setText(
                DateFormatter.getFormattedDate(
                    account.maturityDate,
                    "MMM dd, yyyy"
                )
            )
            setLabelValueStyle(value, label)
        }

        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.setText("${account.rate}%")
            setLabelValueStyle(value, label)
        }
        if (account.accuredInterest.isNotEmpty()) {
            layout.addData { label, value ->
                label.text = getString(R.string.accrued_interest)
                // Written as plain text with a fixed currency prefix, so this row is not masked by
                // showBalance.
                value.text = "NPR. ${account.accuredInterest}"
                setLabelValueStyle(value, label)
            }
        }
        // The total term in days becomes the progress maximum. For example, 365 total days with 65
        // remaining gives progress 300 of 365.
        val startDate =
            account.totalMaturityDays

        mBinding.accFgMacGdAccountDtlMaturityLabel.text =
            "${account.daysTillMaturity} Days till Maturity"
        mBinding.accFgMacGdAccountDtlMaturityValue.text =
            DateFormatter.getFormattedDate(account.maturityDate, "MMM dd, yyyy")
        mBinding.accFgMacGdAccountDtlMaturityProgress.max = startDate
        mBinding.accFgMacGdAccountDtlMaturityProgress
            .setProgressCompat(account.totalMaturityDays - account.daysTillMaturity, true)

        addCardInfoView(layout)
    }

    /**
     * Uses plain LabelValue entries without the themed styling callbacks, so showBalance has no
     * effect on these values.
     */
    private fun renderCreditCardInformation(account: CreditCardInformation, showBalance: Boolean) {
        val layout = LabelValueLayout(requireContext())
        layout.addData(LabelValue(getString(R.string.cr_balance), account.balance))
        layout.addData(
            LabelValue(
                getString(R.string.label_expiry_date),
                DateFormatter.getFormattedDate(
                    account.expiryDate,
                    "MMM dd, yyyy"
                )
            )
        )
        layout.addData(
            LabelValue(getString(R.string.fe_ac_cash_limit), account.availableCashLimit)
        )

        addCardInfoView(layout)

    }

    /**
     * Ledger balance and accrued interest go through setAmount, and rate, CRN and BOID through
     * setText, each honouring showBalance. CRN and BOID rows appear only when those strings are
     * non-empty.
     */
    private fun renderBankInformation(account: BankAccountInformation, showBalance: Boolean) {
        val layout = LabelValueLayout(requireContext())

        layout.addData { label, value ->
            label.text = getString(R.string.actual_balance)
            value.setAmount(account.ledgerBalance, account.currencyCode, showBalance)
            setLabelValueStyle(value, label)
        }

        layout.addData { label, value ->
            label.text = getString(R.string.fe_ac_accured_interest)
            value.setAmount(account.accruedInterest, account.currencyCode, showBalance)
            setLabelValueStyle(value, label)
        }

        layout.addData { label, value ->
            label.text = getString(R.string.interest_rate)
            value.setText("${account.interestRate}%", showBalance)
            setLabelValueStyle(value, label)
        }

        if (account.crnNumber.isNotEmpty()) {
            layout.addData { label, value ->
                label.text = getString(R.string.crn_number)
                value.setText(account.crnNumber, showBalance)
                setLabelValueStyle(value, label)
            }
        }
        if (account.boidNumber.isNotEmpty()) {
            layout.addData { label, value ->
                label.text = getString(R.string.boid_number)
                value.setText(account.boidNumber, showBalance)
                setLabelValueStyle(value, label)
            }
        }

        addCardInfoView(layout)
    }

    /**
     * Applies the theme's field value and label styles so every callback-built row looks the same.
     */
    private fun setLabelValueStyle(
        value: TextView,
        label: TextView
    ) {
        value.setTextAppearanceFromTheme(
            R.attr.gdAcCdFieldValueStyle
        )
        label.setTextAppearanceFromTheme(
            R.attr.gdAcCdFieldLabelStyle
        )
    }

    /**
     * Clears the container again, so only one details layout is ever shown. The layout gets 16dp
     * side margins and 12dp top and bottom margins.
     */
    private fun addCardInfoView(layout: LabelValueLayout) {
        mBinding.accFgMacGdAccountDetails.removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.rightMargin = Converter.dpToPx(requireContext(), 16)
        params.leftMargin = Converter.dpToPx(requireContext(), 16)
        params.topMargin = Converter.dpToPx(requireContext(), 12)
        params.bottomMargin = Converter.dpToPx(requireContext(), 12)
        mBinding.accFgMacGdAccountDetails.addView(layout, params)
    }

    /**
     * Null menus clear the grid but leave the span count and the EMI panel as they were. The
     * recycler is still made visible afterwards. Any exception during the update is logged rather
     * than thrown.
     */
    private fun showActionGrid(menus: List<Menu>?) {
        try {
            actions.clear()
            menus?.let {
                // Columns follow the number of actions up to four, so two actions fill the row as
                // two wide cells; an empty list keeps a single column.
                val spanCount = it.size.coerceIn(1, MAX_ACTION_COUNT)
                (mBinding.accFgMacGdActionRecycler.layoutManager as GridLayoutManager).spanCount =
                    spanCount
                mBinding.accFgMacGdEmiLayout.root.isVisible = false
                actions.addAll(it)
            }
            actionAdapter.notifyDataSetChanged()
            mBinding.accFgMacGdActionRecycler.isVisible = true
        } catch (e: Exception) {
            Logger.error(e.localizedMessage ?: "")
        }
    }

    /**
     * On the first call, creates the fragment configured for "ACCOUNT_ANALYTICS" with the account
     * number and an isFromAccounts flag. It is stored under analyticsTag so later calls find it.
     * The !! means a missing configuration throws.
     */
    private fun showAnalyticsView(accNumber: String, isBalanceChanged: Boolean) {
        val analyticsFragment = childFragmentManager.findFragmentByTag(analyticsTag)
        if (analyticsFragment == null) {
            val bundle = Bundle()
            bundle.putString("accountNumber", accNumber)
            bundle.putBoolean("isFromAccounts", true)
            childFragmentManager.beginTransaction().add(
                mBinding.accFgMacGdChartContainer.id,
                ApplicationConfiguration.getFragmentFromCode("ACCOUNT_ANALYTICS")!!,
                bundle, analyticsTag
            ).commit()
            mBinding.accFgMacGdAccountChartContainer.isVisible = true
            mBinding.accFgMacGdChartContainer.isVisible = true
        } else {
            (analyticsFragment as? AccountAnalyticsInterface)?.let {
                if (!isBalanceChanged) {
                    it.refreshAccount(accNumber)
                }
            }
            // Re-shows the fragment and its containers if an earlier step left the chart container
            // gone.
            if (mBinding.accFgMacGdChartContainer.visibility == View.GONE) {
                childFragmentManager.beginTransaction()
                    .show(analyticsFragment)
                    .commit()
                mBinding.accFgMacGdAccountChartContainer.isVisible = true
                mBinding.accFgMacGdChartContainer.isVisible = true
            }
        }
    }

    /**
     * Removes the fragment rather than hiding it. The next bank account therefore takes the add
     * branch and gets fresh arguments with its own account number.
     */
    private fun hideAnalyticsView() {
        val analyticsFragment = childFragmentManager.findFragmentByTag(analyticsTag)
        if (analyticsFragment != null) {
            childFragmentManager.beginTransaction()
                .remove(analyticsFragment)
                .commit()
            mBinding.accFgMacGdAccountChartContainer.isVisible = false
            mBinding.accFgMacGdChartContainer.isVisible = false
        }
    }

    /**
     * ACTION_EDIT with the calendar event MIME type opens a prefilled event editor. The start time
     * comes from CommonUtils parsing the date string, and the event is not all-day. context!!
     * throws if the fragment is detached.
     */
    protected fun addEventReminder(title: String, date: String) {
        val calIntent = Intent(Intent.ACTION_EDIT)
        calIntent.type = "vnd.android.cursor.item/event"
        calIntent.putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            CommonUtils.convertDateTimeToMilliseconds(date)
        )
        calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        calIntent.putExtra(CalendarContract.Events.TITLE, title)
        context!!.startActivity(calIntent)
    }

    /**
     * Only the visible page fragment is resumed, and getCount reads the shared list, so the pager
     * always reflects its current contents.
     */
    private inner class PagerAdapter(fm: FragmentManager, private val allAccounts: List<Any>) :
        FragmentStatePagerAdapter(fm,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Each page is a new AccountsGridItemFragment built from the account object at that
            // index.
            return AccountsGridItemFragment(allAccounts[position])
        }

        override fun getCount(): Int {
            return allAccounts.size
        }

        /**
         * Returning POSITION_NONE makes every existing page be recreated on notifyDataSetChanged,
         * so a refilled list never shows stale cards.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
