/*
 * Shows the user's accounts in a RecyclerView, inserting section header strings between runs of
 * different account types, and sends row actions to injected view models. dataFetching asks
 * MyAccountsVm to refresh and fetch; the allAccounts observer rebuilds the shared bankAccounts
 * list and redraws the adapter. Actions such as sharing, loan details, settlement, email
 * verification and primary-account changes go to their own view models, whose LiveData results
 * open screens through Router or show dialogs. isDataLoaded stops repeat fetches while a view
 * exists and is cleared when the view is destroyed.
 */
package com.dalbetra.brarilia.android.accounts.foneloan_v2_curve_bg.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.banksmart.android.core.vm.sharedata.ShareAccountVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentFoneloanRecyclerAccountsBinding
import com.dalbetra.brarilia.android.accounts.my_account_curve_bg.AccountDataFetchingController
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import com.dalbetra.brarilia.android.accounts.myaccountshare.ShareViaQrAndTextBottomSheet
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.loandetails.LoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.prepayment.PrepaymentVmV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.LoanVerificationVmV2

import org.koin.android.ext.android.inject

open class FoneloanV2MyAccountsListFragment : BaseFragment<FragmentFoneloanRecyclerAccountsBinding>(),
    AccountDataFetchingController {

    companion object {
        fun getInstance(): FoneloanV2MyAccountsListFragment {
            return FoneloanV2MyAccountsListFragment()
        }
    }

    protected val myAccountsVm: MyAccountsVm by inject()
    private val shareAccountVm: ShareAccountVm by inject()
    private val loanVerificationVmV2: LoanVerificationVmV2 by inject()
    private val hideShowBalanceVm: HideShowBalanceVm by inject()
    private val loanDetailsVmV2: LoanDetailsVmV2 by inject()
    private val prepaymentVm: PrepaymentVmV2 by inject()

    private val changePrimaryBankAccountVm: ChangePrimaryBankAccountVm by inject()
    /**
     * Holds the loan number from the latest settle click so the prepayment inquiry result can be
     * tagged with it, since the observer at the inquiry result receives only the response.
     */
    private var loanID: String? = null
    private val shareManager =
        AccountShareManager()

    /**
     * Set by the allAccounts observer and cleared in onDestroyView; while true, dataFetching makes
     * no requests.
     */
    protected var isDataLoaded: Boolean = false
    /**
     * Assigned in onCreateView; every observer that calls notifyDataSetChanged relies on this
     * being set before it fires.
     */
    private lateinit var listFragmentAdapterFoneloanV2: FoneloanV2MyAccountsListFragmentAdapter
    /**
     * The same list instance is handed to the adapter, so rows are updated by mutating it in place
     * and notifying; it mixes header Strings with account objects.
     */
    private val bankAccounts = mutableListOf<Any>()


    override fun getLayoutId() = R.layout.fragment_foneloan_recycler_accounts

    /**
     * Builds a new list with a label inserted before the first item and before each item whose
     * type differs from its predecessor. For example, [FD, FD, Loan, Card] becomes [fixed-deposit
     * label, FD, FD, loan label, Loan, card label, Card]. An empty list gives an empty list, and a
     * type that reappears later, as in [FD, Card, FD], gets its label again.
     */
    private fun addListItemTitle(list: List<Any>): List<Any> {
        val allList = mutableListOf<Any>()
        list.forEachIndexed { index, any ->
            if (index == 0) {
                getAccountLabel(list[index])?.let {
                    allList.add(it)
                }
            } else {
                if (isAccountDifferent(list[index - 1], list[index])) {
                    getAccountLabel(list[index])?.let {
                        allList.add(it)
                    }
                }
            }
            allList.add(list[index])
        }
        return allList
    }

    /**
     * Only fixed deposits, loans and credit cards get labels; any other item type, or any item at
     * all when account headers are turned off, yields null and no header row.
     */
    private fun getAccountLabel(item: Any): String? {
        return if (!config.isEnabledAccountHeaders())
            null
        else when (item) {
            is FixedDepositInformation ->
                getString(R.string.fe_ac_fixed_deposits)
            is LoanInformationDetails ->
                getString(R.string.fe_ac_title_loan_informations)
            is CreditCardInformation ->
                getString(R.string.fe_ac_title_credit_cards)
            else -> null
        }
    }

    /**
     * Two loan items never count as different, even when their runtime classes differ. Any other
     * pair is compared by exact runtime class, so two subclasses of one model start separate
     * groups.
     */
    private fun isAccountDifferent(left: Any, right: Any): Boolean {
        return !(left is LoanInformationDetails && right is LoanInformationDetails) &&
                (left.javaClass != (right.javaClass))
    }

    /**
     * Skipped once data has arrived for the current view; otherwise both the refresh and the full
     * fetch are requested, and results arrive through allAccounts.
     */
    override fun dataFetching() {
        if (!isDataLoaded) {
            myAccountsVm.refreshBankAccounts()
            myAccountsVm.fetchAllAccounts()
        }
    }

    override fun getViewEffectedByCurvedToolbar(): View = mBinding.accountsList

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Called before building the adapter, because mBinding, used below, is expected to be
        // ready once the base class has inflated the layout.
        super.onCreateView(inflater, container, savedInstanceState)
        // The listener turns each row action into a view-model call; results come back through the
        // observers in setupObservers rather than through return values.
        listFragmentAdapterFoneloanV2 = getAdapter(
            bankAccounts, object :
                FoneloanV2MyAccountsListFragmentAdapter.FoneloanV2AccountListener {
                override fun onShareBtnClick(info: BankAccountInformation) {
                    // The account is passed as a Parcelable under the "data" key, which the bottom
                    // sheet reads from its arguments.
                    val bottomSheetFragment = ShareViaQrAndTextBottomSheet()
                    bottomSheetFragment.arguments = Bundle().apply {
                        putParcelable("data", info)
                    }
                    bottomSheetFragment.show(
                        childFragmentManager,
                        ShareViaQrAndTextBottomSheet::class.java.name
                    )
                }

                override fun onShareClick(info: Any) {
                    shareAccountVm.getDataForShare(info)
                }

                override fun onEmailVerificationCheck() {
                    loanVerificationVmV2.accountEligibilityInfoForEmailVerification
                }

                override fun onLoanDetailsClick() {
                    loanDetailsVmV2.activeLoanDetails()
                }

                // Flips the shared show or hide state; the showBalance observer then redraws every
                // row, so the position is not needed here.
                override fun onVisibilityToggle(position: Int) {
                    hideShowBalanceVm.changeBalanceShowHideStatus()
                }
                override fun onSettleNowBtnClick(loanNumber: String) {
                    // Saved before the inquiry starts so the success observer can attach the
                    // number to the response.
                    loanID = loanNumber
                    prepaymentVm.prepaymentInquiry(loanNumber)
                }

                override fun onSetPrimaryBtnClick(accountInfo: BankAccountInformation) {
                    // Only the account number is sent in the request body.
                    val requestBody = hashMapOf<String, Any>(
                        "accountNumber" to accountInfo.accountNumber
                    )
                    changePrimaryBankAccountVm.changePrimaryBankAccount(
                        requestBody, "", ""
                    )
                }
            }, hideShowBalanceVm
        )

        mBinding.accountsList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.accountsList.adapter = listFragmentAdapterFoneloanV2
        return mBinding.root
    }

    override fun onDestroyView() {
        // Cleared so the next view created for this fragment fetches the accounts again instead of
        // showing an empty list.
        isDataLoaded = false
        super.onDestroyView()

    }

    /**
     * The toolbar progress bar follows the same showProgress LiveData that also drives
     * accFgRmaProgress in setupObservers.
     */
    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        makeProgressBar(toolbarMainBinding.progressBar)
        myAccountsVm.showProgress.observe(viewLifecycleOwner, getShowProgressInFragmentObs())
        toolbarMainBinding.myToolbar.setNavigationOnClickListener {
            (activity as? FragmentNavigatorInterface)?.navigateBack()
        }
    }

    /**
     * The whole list is redrawn with notifyDataSetChanged, because header rows are rebuilt each
     * time and item positions can shift.
     */
    @SuppressLint(
        "CheckResult",
        "NotifyDataSetChanged"
    )
    override fun setupObservers() {
        shareAccountVm.shareAccountInfoData.observe(viewLifecycleOwner) {
            shareManager.shareAccountInfo(requireContext(), it)
        }
        // Replaces the whole contents of the shared list, never appending, so repeat emissions do
        // not duplicate rows.
        myAccountsVm.allAccounts.observe(viewLifecycleOwner) {
            isDataLoaded = true
            bankAccounts.clear()
            bankAccounts.addAll(addListItemTitle(it))
            listFragmentAdapterFoneloanV2.notifyDataSetChanged()
        }
        myAccountsVm.showProgress.observe(viewLifecycleOwner) {
            mBinding.accFgRmaProgress.isVisible = it
        }
        // The emitted value is not read; the adapter gets the current state from the same
        // HideShowBalanceVm it was given.
        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner) {
            listFragmentAdapterFoneloanV2.notifyDataSetChanged()
        }
        loanVerificationVmV2.showProgressDialog.observe(
            viewLifecycleOwner,
            getLoadingObs()
        )
        // Observed with viewLifecycleOwner, so each view has exactly one observer and it is
        // removed when the view is destroyed.
        loanVerificationVmV2.accountEligibilityEmailVerificationSuccess.observe(viewLifecycleOwner) {
            // changeEmailAddress() picks between the screen that lets the user change the email
            // address and the eligibility verification screen.
            if (it.changeEmailAddress()) {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMAIL_NOT_VERIFIED_WITH_CHANGE_EMAIL"))
            } else {
                Router.getInstance(requireContext())
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_VERIFY_ELIGIBILITY"))
            }
        }
        loanVerificationVmV2.accountEligibilityEmailVerificationFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }

        loanDetailsVmV2.loading.observe(viewLifecycleOwner, getLoadingObs())
        // The emitted value is ignored; only the event chooses the EMI loan detail screen, while
        // the one-month observer below opens the plain loan detail screen.
        loanDetailsVmV2.routeEMILoanDetail.observe(viewLifecycleOwner) {
            Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_EMI_LOANDETAIL"))
        }
        loanDetailsVmV2.routeOneMonthLoanDetail.observe(viewLifecycleOwner) {
            Router.getInstance(ctx).upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_LOANDETAIL"))
        }
        loanDetailsVmV2.activeLoanDetailsFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(ctx, it.message)
        }
        prepaymentVm.prePaymentInquiry.observe(viewLifecycleOwner) {
            val mutableMap = HashMap<String, Any?>()
            // Overwrites the response's loan number with the one saved from the settle click
            // before passing it on.
            it.loanNumber = this.loanID
            mutableMap["data"] = it
            // The response is placed under "data" in a map, and that map is placed under "data" in
            // the bundle, giving two levels of nesting for the settlement screen to read.
            val bundle = bundleOf("data" to mutableMap)
            Router.getInstance(ctx, bundle)
                .upTo(ApplicationConfiguration.getActivityFromCode("FONECREDIT_PREPAYMENT_SETTLEMENT"))
        }
        prepaymentVm.prePaymentInquiryFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(ctx, it.message)
        }
        prepaymentVm.loading.observe(viewLifecycleOwner, getLoadingObs())

        //change primary bank account
        changePrimaryBankAccountVm.loading.observe(viewLifecycleOwner, getLoadingObs())
        // Only the rows are redrawn here; the account list itself is not fetched again after a
        // successful change.
        changePrimaryBankAccountVm.changePrimaryBankAccountSuccess.observe(viewLifecycleOwner) {
            listFragmentAdapterFoneloanV2.notifyDataSetChanged()
            NotificationUtils.successDialog(requireContext(), it.message)
        }
        changePrimaryBankAccountVm.changePrimaryBankAccountFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
    }

    /**
     * Open so a subclass can supply a different adapter; the adapter receives the fragment's own
     * list instance, which stays the only place rows are stored.
     */
    open fun getAdapter(
        bankAccounts: MutableList<Any>,
        listener: FoneloanV2MyAccountsListFragmentAdapter.FoneloanV2AccountListener,
        hideShowBalanceVm: HideShowBalanceVm
    ): FoneloanV2MyAccountsListFragmentAdapter {
        return FoneloanV2MyAccountsListFragmentAdapter(bankAccounts, listener, hideShowBalanceVm)
    }

}
