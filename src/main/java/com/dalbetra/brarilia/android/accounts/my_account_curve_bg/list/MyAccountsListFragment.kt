/*
 * Shows the user's accounts in a vertical RecyclerView and, when the configuration enables account
 * headers, groups them under section titles. Account data flows from MyAccountsVm.allAccounts
 * through addListItemTitle into the bankAccounts list, which the adapter reads directly; the
 * adapter is then told that the whole set changed. Share taps from the adapter's listener go
 * through AccountBalanceVm's primary account data into either a QR and text bottom sheet or
 * ShareAccountVm. Balance visibility is toggled through HideShowBalanceVm. isDataLoaded stops
 * dataFetching from reloading once a list has arrived and is cleared when the view is destroyed.
 */
package com.dalbetra.brarilia.android.accounts.my_account_curve_bg.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.domain.model.LoanInformationDetails
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.view.share.AccountShareManager
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanRecyclerAccountsBinding
import com.dalbetra.brarilia.android.accounts.my_account_curve_bg.AccountDataFetchingController
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import com.dalbetra.brarilia.android.accounts.myaccountshare.ShareViaQrAndTextBottomSheet
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.FoneLoanViewModel
import org.koin.android.ext.android.inject

/**
 * The class and getAdapter are open, so a subclass can supply its own adapter while keeping the
 * data flow and observers defined here.
 */
open class MyAccountsListFragment : BaseFragment<FragmentFoneloanRecyclerAccountsBinding>(), AccountDataFetchingController {

  protected val myAccountsVm: MyAccountsVm by inject()
  private val shareAccountVm: ShareAccountVm by inject()
  private val foneLoanViewModel: FoneLoanViewModel by inject()
  private val hideShowBalanceVm: HideShowBalanceVm by inject()

  /**
   * Set to true on the first allAccounts emission for the current view and reset in onDestroyView,
   * so dataFetching only loads data while no list has been shown for this view.
   */
  protected var isDataLoaded = false
  private val shareManager = AccountShareManager()
  private lateinit var listFragmentAdapter: MyAccountsListFragmentAdapter
  /**
   * This same list instance is handed to the adapter, so it is refilled in place and never
   * reassigned. It mixes header strings with account objects.
   */
  private val bankAccounts: MutableList<Any> = mutableListOf()

  private val accountBalanceVm: AccountBalanceVm by inject()
  private var bankAccountInformation = BankAccountInformation()

  // Inserts a section header before each group of accounts of a new type
  private fun addListItemTitle(items: List<Any>): List<Any> {
    var accountName: String? = ""
    val accountsWithListHeader: MutableList<Any> = mutableListOf()
    // Example: items [loan A, loan B, card C] with headers enabled produce [loan title, A, B, card
    // title, C]. Index 0 gets a title, index 1 matches loan A so it gets none, and index 2 has a
    // different class so it gets the card title.
    for (index in items.indices) {
      if (index == 0) {
        accountName = getAccountLabel(items[index])
        // A null label, returned when headers are off or the type is unmapped, adds no header, but
        // the item itself is still added below.
        if (accountName != null) accountsWithListHeader.add(accountName)
      } else {
        // Only neighbouring items are compared, so a type that appears again after another type
        // gets a second header.
        if (isAccountDifferent(items[index - 1], items[index])) {
          accountName = getAccountLabel(items[index])
          if (accountName != null) accountsWithListHeader.add(accountName)
        }
      }
      accountsWithListHeader.add(items[index])
    }
    return accountsWithListHeader
  }

  /**
   * When headers are disabled, the return inside the if branch exits with null for every item.
   * Otherwise three account types map to string resources and any other type maps to null.
   */
  private fun getAccountLabel(item: Any): String? {
    val label = if (!config.isEnabledAccountHeaders()) {
      return null
    } else {
      when (item) {
        is FixedDepositInformation -> getString(R.string.fe_ac_fixed_deposits)
        is LoanInformationDetails -> getString(
          R.string.fe_ac_title_loan_informations
        )
        is CreditCardInformation -> getString(R.string.fe_ac_title_credit_cards)
        else -> null
      }
    }
    return label
  }

  /**
   * Two loan items always count as the same group, even if their runtime classes differ. Every
   * other pair is compared by exact runtime class.
   */
  private fun isAccountDifferent(left: Any, right: Any): Boolean {
    return if (left is LoanInformationDetails && right is LoanInformationDetails) {
      false
    } else left.javaClass != right.javaClass
  }

  /**
   * Skipped once allAccounts has delivered data for this view. The refresh is requested before the
   * full fetch.
   */
  override fun dataFetching() {
    if (!isDataLoaded) {
      myAccountsVm.refreshBankAccounts()
      myAccountsVm.fetchAllAccounts()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    // The adapter is rebuilt for each new view, around the same bankAccounts list that
    // setupObservers later refills.
    listFragmentAdapter = getAdapter(bankAccounts, object : MyAccountsListFragmentAdapter.AccountListener {
      override fun onEmailVerificationCheck() {
        foneLoanViewModel.accountEligibilityInfoForEmailVerification
      }

      override fun onShareClick(info: Any) {
        accountBalanceVm.primaryAccountData.observe(viewLifecycleOwner, object : Observer<BankAccountInformation?> {
          override fun onChanged(accountInfo: BankAccountInformation?) {
          accountBalanceVm.primaryAccountData.removeObserver(this)
          if (ApplicationConfiguration.enableShareViaQRandText) {
            // Each tap registers an observer on primaryAccountData that handles one value and then
            // removes itself. The cast assumes only
            // BankAccountInformation items reach this listener when QR sharing is enabled.
            bankAccountInformation = info as BankAccountInformation
            val bottomSheet = ShareViaQrAndTextBottomSheet()
            val bundle = Bundle()
            // The bottom sheet receives the selected account under the key "data" in its
            // arguments.
            bundle.putParcelable("data", info as Parcelable)
            bottomSheet.arguments = bundle
            bottomSheet.show(
              childFragmentManager,
              ShareViaQrAndTextBottomSheet::class.java.name
            )
          } else {
            // ShareAccountVm answers through shareAccountInfoData, which setupObservers passes to
            // shareManager to start the share.
            shareAccountVm.getDataForShare(info)
          }
          }
        })
      }

      // The position is ignored. The toggle is global, and the showBalance observer redraws every
      // row.
      override fun onVisibilityToggle(position: Int) {
        hideShowBalanceVm.changeBalanceShowHideStatus()
      }

    }, hideShowBalanceVm)
    mBinding.accountsList.layoutManager = LinearLayoutManager(requireContext())
    mBinding.accountsList.adapter = listFragmentAdapter
    return mBinding.root
  }

  open fun getAdapter(
    bankAccounts: MutableList<Any>,
    listener: MyAccountsListFragmentAdapter.AccountListener,
    hideShowBalanceVm: HideShowBalanceVm
  ) = MyAccountsListFragmentAdapter(bankAccounts, listener, hideShowBalanceVm)

  override fun getLayoutId(): Int {
    return R.layout.fragment_foneloan_recycler_accounts
  }

  override fun getViewEffectedByCurvedToolbar(): View {
    return mBinding.accountsList
  }

  /**
   * Clearing the flag lets dataFetching load the accounts again when the view is recreated.
   */
  override fun onDestroyView() {
    isDataLoaded = false
    super.onDestroyView()
  }

  override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
    // The toolbar's progress bar is driven by the same showProgress data that also toggles the
    // in-layout progress view in setupObservers.
    makeProgressBar(toolbarMainBinding.progressBar)
    myAccountsVm.showProgress.observe(viewLifecycleOwner, getShowProgressInFragmentObs())
    // Back navigation only happens when the hosting activity implements
    // FragmentNavigatorInterface; otherwise the tap does nothing.
    toolbarMainBinding.myToolbar.setNavigationOnClickListener {
      (activity as? FragmentNavigatorInterface)?.navigateBack()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This requests the balance as soon as the view exists. A share tap observes
    // primaryAccountData, so a value already held is delivered at once, and otherwise the share
    // waits for this request's result.
    accountBalanceVm.getAccountBalance()
  }

  @SuppressLint("CheckResult")
  override fun setupObservers() {
    shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) {
      shareManager.shareAccountInfo(requireContext(), it)
    }

    // The list is replaced in place and fully rebound with notifyDataSetChanged, so no per-item
    // animations run.
    myAccountsVm.allAccounts.observe(viewLifecycleOwner) {
      isDataLoaded = true
      bankAccounts.clear()
      bankAccounts.addAll(addListItemTitle(it))
      listFragmentAdapter.notifyDataSetChanged()
    }
    myAccountsVm.showProgress.observe(viewLifecycleOwner) {
      mBinding.accFgRmaProgress.visibility = if (it) View.VISIBLE else View.GONE
    }
    // The emitted value is unused. Any visibility change simply redraws all rows, which read the
    // state from hideShowBalanceVm.
    hideShowBalanceVm.showBalance.observe(viewLifecycleOwner, { balanceVisibility: Boolean ->
      listFragmentAdapter.notifyDataSetChanged()
    })

    foneLoanViewModel.showProgressDialog.observe(viewLifecycleOwner, getLoadingObs())
    // These two observers use viewLifecycleOwner, so they are removed with the view and do not
    // stack up when setupObservers runs again for a new view.
    foneLoanViewModel.accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner) {
      // changeEmailAddress decides which of the two configured screens the router opens for the
      // eligibility check.
      if (it.changeEmailAddress()) {
        Router.getInstance(requireContext())
          .upTo(
            ApplicationConfiguration.getActivityFromCode("FONELOAN_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL")
          )
      } else {
        Router.getInstance(requireContext())
          .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_VERIFY_LOAN_ELIGIBILITY"))
      }
    }
    foneLoanViewModel.accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner) {
      // A failed eligibility check shows its message in an error dialog and does not navigate.
      NotificationUtils.errorDialog(requireContext(), it.message)
    }
  }

  override fun setupViews() {
  }

  override fun setupEventListeners() {
  }

  companion object {
    /**
     * Returns a new instance with no arguments; all data comes from the injected view models.
     */
    fun getInstance(): MyAccountsListFragment {
      return MyAccountsListFragment()
    }
  }
}
