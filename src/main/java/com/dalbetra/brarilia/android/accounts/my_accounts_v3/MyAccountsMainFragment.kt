/*
 * Shows the user's primary account card, a grid of actions for that account and a list of account
 * categories that open further screens. onCreateView binds the balance, balance-visibility and
 * customer view models to the layout and lifecycle, and onViewCreated starts the data fetches. The
 * observers then react to the results: each primary-account emission rebuilds the action grid,
 * balance and visibility emissions show or hide the amount, and an eligibility result can add a
 * category entry. The category list and its adapter are built in setupViews, so that must run
 * before the eligibility observer first fires.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.config.BaseMenuConfig
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.Menu
import com.dalbetra.banksmart.android.core.extensions.loadMenu
import com.dalbetra.banksmart.android.core.extensions.tintMenuCompat
import com.dalbetra.banksmart.android.core.extensions.tintWithActionColor
import com.dalbetra.banksmart.android.core.helper.profileimage.ProfileImageManager
import com.dalbetra.banksmart.android.core.loginsession.LoginSession
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.customerinfo.CustomerInfoVm
import com.dalbetra.banksmart.android.core.vm.dashboard.DashboardVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.banksmart.android.core.vm.uploaddocument.UploadDocumentVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.AccountRowAccountTypeV3Binding
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsMainBinding
import com.dalbetra.brarilia.android.accounts.databinding.ItemAccountActionGridBinding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import com.dalbetra.brarilia.android.accounts.myaccountshare.ShareViaQrAndTextBottomSheet
import org.koin.android.ext.android.inject
import java.util.Locale

/**
 * Declared open so subclasses can change the grid's column count through gridsSpanCount.
 */
open class MyAccountsMainFragment : BaseFragment<FragmentMyAccountsMainBinding>() {

    /**
     * Set during construction, so the flag already holds before any lifecycle callback of the base
     * fragment can read it.
     */
    init {
        hasToolbar = true
    }

    /**
     * Koin's inject() is lazy, so each view model below is resolved on first access rather than
     * when the fragment is created.
     */
    private val accountBalanceVm: AccountBalanceVm by inject()
    private val customerInfoVm: CustomerInfoVm by inject()
    private val myAccountsVm: MyAccountsVm by inject()
    private val profileImageManager: ProfileImageManager by inject()
    private val shareAccountVm: ShareAccountVm by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val menuConfig: BaseMenuConfig by inject()
    private val dashboardVm: DashboardVm by inject()
    /**
     * Created directly rather than injected; only the shareAccountInfoData observer uses it.
     */
    private val shareManager = AccountShareManager()
    private val MAX_ACTION_COUNT = 4
    /**
     * Backing list of the category adapter: the same instance is handed to allAccountsAdapter and
     * later mutated by the eligibility observer, which then calls refreshData.
     */
    private var allAccountsMenuItems: MutableList<Menu> = mutableListOf()
    private val uploadDocumentVm: UploadDocumentVm by inject()


    /**
     * Runs on every primaryAccountData emission and replaces the grid's adapter and layout manager
     * each time. Example: operations [CR, STVIEW, SET_AS_PRIMARY, SHARE_ACCOUNT_INFO] for a wallet
     * user whose account has transactions disabled, plus primary operations [X], give
     * [SHARE_ACCOUNT_INFO, X].
     */
    private fun setUpActions(information: BankAccountInformation) {
        setupAccountStatusView(information)

        // The !! throws a NullPointerException if the configuration has no list for either call;
        // toMutableList gives this method its own list to filter and extend.
        val bankOps = ApplicationConfiguration.getBankAccountOperations()!!.toMutableList()
        val primaryAccountOperations = ApplicationConfiguration.getPrimaryBankAccountOperations()!!.toMutableList()


        //drop the CR operation if transaction is disabled for an account
        val accountOperations = when {
            // SET_AS_PRIMARY is removed below in both branches, whether or not transactions are
            // enabled.
            information.isTxnEnabled.not() -> bankOps.filter { menu ->
                when (menu.code) {
                    "CR" -> false
                    else -> true
                }
            }.toMutableList()

            else -> bankOps
        }.filter { menu ->
            when (menu.code) {
                "SET_AS_PRIMARY" -> false
                else -> true
            }
        }.toMutableList().let { menus ->
            when {
                LoginSession.isWalletUser() -> menus.filter { menu ->
                    when (menu.code) {//wallet users don't get STVIEW
                        "STVIEW" -> false
                        else -> true
                    }
                }.toMutableList()
                else -> menus
            }
        }.apply {
            // Primary operations are appended after all filtering, so the CR, SET_AS_PRIMARY and
            // STVIEW rules do not apply to them.
            if (primaryAccountOperations.isNotEmpty()) addAll(primaryAccountOperations)
        }

        // Each cell shows the menu's icon, tinted with the action colour, and its name, and routes
        // a tap by the menu code.
        val adapter = GenericRecyclerAdapter<Menu, ItemAccountActionGridBinding>(
            items = accountOperations,
            layoutId = R.layout.item_account_action_grid
        ) { b, item, _ ->
            b.accItmAccAtGdIcon.loadMenu(item)
            b.accItmAccAtGdIcon.tintMenuCompat(item) { it.tintWithActionColor() }
            b.accItmAccAtGdName.text = item.name
            b.root.setOnClickListener {
                when {
                    // This code is compared ignoring case, while STVIEW below must match exactly.
                    item.code.equals(
                        "SHARE_ACCOUNT_INFO",
                        true
                    ) -> {

                        // The == true check treats both null and false as off. When it is on, a
                        // bottom sheet receives the account under "data"; when it is off, the view
                        // model fetches the share data and the shareAccountInfoData observer
                        // passes it to shareManager.
                        if (ApplicationConfiguration.enableShareViaQRandText == true) {
                            ShareViaQrAndTextBottomSheet().apply {
                                arguments = Bundle().apply {
                                    putParcelable("data", information)
                                }
                            }.show(
                                childFragmentManager,
                                ShareViaQrAndTextBottomSheet::class.java.name
                            )
                        } else {
                            shareAccountVm.getDataForShareAccountInfo(information)
                        }
                    }

                    // The statement view gets the account number in a HashMap serialized under
                    // "data" and is routed by its raw code instead of through menuConfig.
                    item.code == "STVIEW" -> {
                        val additionalData = hashMapOf<String, String?>().apply {
                            put("accountNumber", information.accountNumber)
                        }
                        val bundle = Bundle().apply {
                            putSerializable("data", additionalData)
                        }
                        Router.getInstance(requireContext(), bundle).route(item.code)
                    }
                    else -> {
                        // Every other code is resolved to a full menu through menuConfig before
                        // routing.
                        Router.getInstance(requireContext()).route(menuConfig.getMenu(item.code))
                    }
                }
            }
        }

        // The column count comes from gridsSpanCount, which caps it at the number of operations.
        val gridSpan = gridsSpanCount(accountOperations)
        val gridLayoutManager = GridLayoutManager(requireContext(), gridSpan)
        mBinding.acMainAccFgMacGdActionRecycler.layoutManager = gridLayoutManager
        mBinding.acMainAccFgMacGdActionRecycler.adapter = adapter
    }

    /**
     * The badge appears only when the flag is on and the status is non-empty. "Active", in any
     * letter case, gets the green background, and any other status gets orange. Uppercasing with
     * Locale.ROOT keeps the text independent of the device language.
     */
    private fun setupAccountStatusView(information: BankAccountInformation) {
        if (ApplicationConfiguration.enableStatusBadgeInMyAccount && information.accountStatus.isNotEmpty()) {
            mBinding.accountStatusBadge.apply {
                visibility = View.VISIBLE
                text = information.accountStatus.uppercase(Locale.ROOT)
            }

            if (information.accountStatus.equals("Active", true)) {
                mBinding.accountStatusBadge.background =
                    ContextCompat.getDrawable(ctx, R.drawable.badge_account_status_green)
            } else {
                mBinding.accountStatusBadge.background =
                    ContextCompat.getDrawable(ctx, R.drawable.badge_account_status_orange)
            }
        } else {
            mBinding.accountStatusBadge.visibility = View.GONE

            // Without the badge, pin the amount to the bottom of the wrapper
            val constraintSet = ConstraintSet()
            // Cloning copies the wrapper's current constraints, so applyTo below changes only the
            // amount's bottom connection. Repeating this on later emissions sets the same
            // connection again.
            constraintSet.clone(mBinding.accDetailsContentWrapper)

            constraintSet.connect(
                mBinding.accItmAcdGdAmount.id,
                ConstraintSet.BOTTOM,
                mBinding.accDetailsContentWrapper.id,
                ConstraintSet.BOTTOM
            )

            constraintSet.applyTo(mBinding.accDetailsContentWrapper)
        }
    }

    /**
     * Clears the list first so that calling this again does not duplicate entries. DEPOSIT is
     * always first, followed by each enabled category in a fixed order: cards, fixed deposit,
     * recurring deposit, loans, linked wallets. Example: with only cards and loans enabled, the
     * list is [DEPOSIT, CARD_LIST, LOAN].
     */
    private fun setupAccountsAdapter() {
        allAccountsMenuItems.clear()
        // Alias of the same list, not a copy, so every add below fills allAccountsMenuItems.
        val accountsMenu = allAccountsMenuItems

        accountsMenu.add(
            Menu(
                name = "Accounts",
                description = "Your savings, current and OD accounts will appear here",
                iconId = R.drawable.acc_ic_wallet_line_outline,
                code = "DEPOSIT"
            ).apply {
                // The Menu's own name and description hold the English text; locale adds
                // per-language variants under "en" and "np" for the "name" and "description" keys.
                locale = mapOf(
                    "name" to mapOf(
                        "en" to "Accounts",
                        "np" to "खाताहरू"
                    ),
                    "description" to mapOf(
                        "en" to "Your savings, current and OD accounts will appear here",
                        "np" to "तपाईंको बचत, चालु र OD खाताहरू यहाँ देखा पर्नेछ"
                    )
                )
            }
        )

        if (ApplicationConfiguration.isEnabledCreditCardAccounts) {
            // The cards entry takes its name and description from string resources, while its
            // locale map still uses literal text.
            accountsMenu.add(
                Menu(
                    name = getString(R.string.label_cards),
                    description = getString(R.string.cr_label_debit_credit_card_appear_here),
                    iconId = R.drawable.fe_acc_ic_card_credit,
                    code = "CARD_LIST"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Cards",
                            "np" to "कार्डहरू"
                        ),
                        "description" to mapOf(
                            "en" to "Your debit and credit cards will appear here. ",
                            "np" to "तपाईंको डेबिट र क्रेडिट कार्डहरू यहाँ देखा पर्नेछ।"
                        )
                    )
                }
            )
        }


        if (ApplicationConfiguration.enableFixedDepositAccounts) {
            accountsMenu.add(
                Menu(
                    name = "Fixed Deposit Accounts",
                    description = "Your fixed deposit accounts will appear here.",
                    iconId = R.drawable.acc_ic_safe_in_outline,
                    code = "FIXED_DEPOSIT"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Fixed Deposit Accounts",
                            "np" to "मुद्दती निक्षेप खाताहरु"
                        ),
                        "description" to mapOf(
                            "en" to "Your fixed deposit accounts will appear here.",
                            "np" to "तपाईँको मुद्दती निक्षेप खाताहरु यहाँ देखा पर्नेछ ।"
                        )
                    )
                }
            )
        }


        if (ApplicationConfiguration.enableRecurringDepositAccounts) {
            accountsMenu.add(
                Menu(
                    name = "Recurring Deposit Accounts",
                    description = "Your recurring deposit accounts will appear here.",
                    iconId = R.drawable.cr_ic_recurring_deposit,
                    code = "RECURRING_DEPOSIT"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Recurring Deposit Accounts",
                            "np" to "रिकरिङ्ग निक्षेप खाताहरु"
                        ),
                        "description" to mapOf(
                            "en" to "Your recurring deposit accounts will appear here.",
                            "np" to "तपाईँको रिकरिङ्ग निक्षेप खाताहरु यहाँ देखा पर्नेछ।"
                        )
                    )
                }
            )
        }

        if (ApplicationConfiguration.enableLoanAccounts) {
            accountsMenu.add(
                Menu(
                    name = "Loans",
                    description = "Your loan accounts will appear here.",
                    iconId = R.drawable.acc_ic_debt_rupees_outline,
                    code = "LOAN"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Loans",
                            "np" to "ऋण"
                        ),
                        "description" to mapOf(
                            "en" to "Your loan accounts will appear here.",
                            "np" to "तपाईंको ऋण खाताहरू यहाँ देखिने छन्।"
                        )
                    )
                }
            )
        }

        if (ApplicationConfiguration.enableLinkedWalletInMyAccount) {
            accountsMenu.add(
                Menu(
                    name = "Linked Wallets",
                    description = ("Linked Wallets will be listed here."),
                    iconId = R.drawable.acc_ic_wallet_line_outline,
                    code = "LINK_ACCOUNT_ENABLE_DISABLE"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to "Linked Wallets",
                            "np" to "लिङ्क गरिएको वालेटहरू"
                        ),
                        "description" to mapOf(
                            "en" to "Linked Wallets will be listed here.",
                            "np" to "लिङ्क गरिएका वालेटहरू यहाँ सूचीबद्ध गरिनेछ।"
                        )
                    )
                }
            )
        }

        // Tapping LINK_ACCOUNT_ENABLE_DISABLE routes through Router.upTo to the activity the
        // configuration maps to that code. Any other code starts the BANK_ACCOUNTS activity with
        // the item's code in the "code" extra, so that one activity serves every other category.
        allAccountsAdapter = GenericRecyclerAdapter(
            items = allAccountsMenuItems,
            layoutId = R.layout.account_row_account_type_v3
        ) { b, item, _ ->
            b.feAcAccountTypeTitle.text = item.name
            b.feAcAccountTypeDesc.text = item.description
            // Passing the fragment to Glide ties the icon load to the fragment's lifecycle.
            Glide.with(this).load(item.iconId).into(b.feAcIvAccountType)

            b.root.setOnClickListener {
                when {
                    item.code == "LINK_ACCOUNT_ENABLE_DISABLE" -> {
                        val clazz =
                            ApplicationConfiguration.getActivityFromCode("LINK_ACCOUNT_ENABLE_DISABLE")
                        Router.getInstance(requireContext()).upTo(clazz)
                    }
                    else -> {
                        startActivity(Intent(
                            requireContext(),
                            ApplicationConfiguration.getActivityFromCode("BANK_ACCOUNTS")
                        ).apply {
                            putExtra("code", item.code)
                        })
                    }
                }
            }
        }

        // A plain vertical list that is not reversed, so entries appear in list order.
        mBinding.acMainAccFgAllAccountsRecycler.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mBinding.acMainAccFgAllAccountsRecycler.adapter = allAccountsAdapter
    }

    /**
     * Called on resume, on every customer-name emission and on every image-upload emission, so the
     * picture follows the latest profile data.
     */
    private fun loadImage() {
        profileImageManager.setProfileImage(mBinding.acMainProfileImage)
    }


    override fun getLayoutId(): Int = R.layout.fragment_my_accounts_main

    /**
     * Sets the title and removes the back icon unless the flag enables it. When the full-details
     * flag is on, it swaps the compact card for the full card. It then builds the category list.
     */
    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.label_my_accounts)

        if (!ApplicationConfiguration.enableToolbarBackIconInMyAccountV3) {
            // Only the icon is removed; the navigation listener set in setupEventListeners stays
            // registered.
            mBinding.toolbar.myToolbar.navigationIcon = null
        }

        // Transparent toolbar
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)

        // Show the full account details card when enabled
        if (ApplicationConfiguration.enableFullAccountDetailsCardInMyAccounts) {
            // Only one card is visible at a time, which is why setupEventListeners wires the same
            // actions on both cards.
            mBinding.accDetailsContentWrapper.visibility = View.GONE
            mBinding.fullAccDetailsContentWrapper.visibility = View.VISIBLE
        }

        setupAccountsAdapter()
    }

    /**
     * The compact card and the full card get matching handlers for toggling the balance and
     * opening account details, because either card may be the visible one.
     */
    override fun setupEventListeners() {

        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed(requireActivity()) }

        mBinding.accItmAcdGdViewBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }

        mBinding.acItmGdViewDetails.setOnClickListener {
            // Passes the current primary account value, which is null if no account has been
            // emitted yet; Bundle stores null values as given.
            val bun = Bundle().apply {
                putParcelable(
                    "ACCOUNT",
                    accountBalanceVm.primaryAccountData.value
                )
            }
            Router.getInstance(requireContext(), bun)
                .route("ALL_BANK_ACCOUNT_DETAILS")
        }
        
        mBinding.fullAcItmGdViewDetails.setOnClickListener {
            val bun = Bundle().apply {
                putParcelable(
                    "ACCOUNT",
                    accountBalanceVm.primaryAccountData.value
                )
            }
            Router.getInstance(requireContext(), bun)
                .route("ALL_BANK_ACCOUNT_DETAILS")
        }
        
        mBinding.fullAccItmAcdGdViewBalance.setOnClickListener {
            hideShowBalanceVm.changeBalanceShowHideStatus()
        }
    }

    /**
     * After the base class sets up mBinding, this binds the view models as layout variables.
     * Setting a lifecycle owner lets LiveData used in the layout update the views. Registering the
     * view models as lifecycle observers lets them react to the fragment's lifecycle events.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.setAccountBalance(accountBalanceVm)
        mBinding.setHideShowBalanceVm(hideShowBalanceVm)
        mBinding.setVm(customerInfoVm)
        mBinding.setLifecycleOwner(this)
        lifecycle.addObserver(accountBalanceVm)
        lifecycle.addObserver(customerInfoVm)
        lifecycle.addObserver(hideShowBalanceVm)
        return mBinding.root
    }

    /**
     * Reloads the profile image each time the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadImage()
    }

    /**
     * Starts every fetch once the view exists; the results arrive through the observers registered
     * in setupObservers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        customerInfoVm.fetchCustomerInfo()
        customerInfoVm.getUserDataObs()
        accountBalanceVm.getAccountBalance()
        myAccountsVm.fetchFoneloanEligible()
        dashboardVm.getCustomerName()
        uploadDocumentVm.imageLoaded()
    }

    override fun setupObservers() {
        // Only a true value acts; a false emission leaves the list unchanged and does not remove
        // an entry added earlier.
        myAccountsVm.foneloanEligible.observe(viewLifecycleOwner) {
            if (it) {
                val fonLoanMenu = Menu(
                    name = getString(R.string.fe_ac_list_title_foneloan),
                    description = getString(R.string.fe_ac_list_desc_foneloan),
                    iconId = R.drawable.fe_acc_ic_mobile_rupees,
                    code = "FONELOAN_LOAN_ACCOUNT"
                ).apply {
                    locale = mapOf(
                        "name" to mapOf(
                            "en" to getString(R.string.fe_ac_list_title_foneloan),
                            "np" to "FoneLoan"
                        ),
                        "description" to mapOf(
                            "en" to getString(R.string.fe_ac_list_desc_foneloan),
                            "np" to "तपाईंको FoneLoan खाताहरू यहाँ देखा पर्नेछ।"
                        )
                    )
                }
                // Inserts the FoneLoan entry at index 2, or at the end when the list is shorter;
                // "DEPOSIT" is always first, but the second item exists only when a later
                // flag (cards, fixed deposit, recurring deposit, loans or linked wallets) is on.
                // A second true emission inserts the entry again.
                allAccountsMenuItems.add(minOf(2, allAccountsMenuItems.size), fonLoanMenu)
                // Refreshes with the same list instance the adapter already holds, after the
                // insert above.
                allAccountsAdapter.refreshData(allAccountsMenuItems)
            }
        }

        customerInfoVm.customerName.observe(viewLifecycleOwner) {
            loadImage()
        }

        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) { shareAccountInfo ->
            shareManager.shareAccountInfo(
                requireContext(),
                shareAccountInfo
            )
        }

        // Shared by two sources: a visibility change, and a newly loaded balance. Both apply the
        // current preference, so a balance that arrives late still respects it.
        val showBalanceObs = Observer<Boolean> {
            if (it) {
                accountBalanceVm.showBalance()
            } else {
                accountBalanceVm.hideBalance()
            }
        }

        accountBalanceVm.balanceLoaded.observe(viewLifecycleOwner) {
            // A missing preference counts as hidden. Example: preference true when the balance
            // loads leads to showBalance(); a null preference leads to hideBalance().
            val value = hideShowBalanceVm.showBalance.value ?: false
            showBalanceObs.onChanged(value)
        }

        // Each emission rebuilds the action grid and the status badge for the new primary account.
        accountBalanceVm.primaryAccountData.observe(viewLifecycleOwner) { setUpActions(it) }

        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, showBalanceObs)
        
        // Observed with the fragment itself as lifecycle owner, unlike the other observers, which
        // use viewLifecycleOwner.
        dashboardVm.greetingMessage.observe(this) { greetingMessage ->
            mBinding.fullAcCdGreeting.text = greetingMessage
        }
        uploadDocumentVm.imageUploaded.observe(viewLifecycleOwner) {
            loadImage()
        }
    }

    /**
     * Assigned only in setupAccountsAdapter; reading it earlier, as the eligibility observer does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var allAccountsAdapter: GenericRecyclerAdapter<Menu, AccountRowAccountTypeV3Binding>

    /**
     * Returns the smaller of the operation count and the configured span. Example: 3 operations
     * with a configured 4 give 3 columns, and 6 operations give 4. An empty list gives 0, and
     * GridLayoutManager throws for a span below 1.
     */
    protected open fun gridsSpanCount(accountOperations: List<Menu>): Int =
        accountOperations.size.coerceAtMost(ApplicationConfiguration.getGridMenuSpanCount())
}
