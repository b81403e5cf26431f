/*
 * Shows the user's accounts in an expandable list under a curved toolbar. When the view is created
 * it asks MyAccountsVm for account information and credit cards. Each LiveData result (bank
 * accounts, cards, fixed deposits, loans) is merged into the single `accounts` snapshot with copy
 * and passed to the adapter under a group title. An empty result removes that group instead,
 * except for bank accounts. Primary-account events from the adapter become
 * ChangePrimaryBankAccountVm requests, whose outcome shows a dialog.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.ToolbarMainBinding
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.banksmart.android.core.vm.hideshowbalance.HideShowBalanceVm
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsCurveBgBinding
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import org.koin.android.ext.android.inject

class MyAccountsCurveBgFragment : BaseFragment<FragmentMyAccountsCurveBgBinding>() {

    companion object {
        fun getInstance(): MyAccountsCurveBgFragment {
            return MyAccountsCurveBgFragment()
        }
    }

    /**
     * Each observer replaces only its own field through copy, so lists from earlier emissions of
     * the other sources are kept.
     */
    lateinit var accounts: MyAccounts
    private val accountsVm by inject<MyAccountsVm>()
    private val changePrimaryBankAccountVm by inject<ChangePrimaryBankAccountVm>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = accountsVm
        mBinding.lifecycleOwner = this
        // Registers the view model as a lifecycle observer so it receives this fragment's
        // lifecycle events.
        lifecycle.addObserver(accountsVm)

        // Reset on every view creation, so a recreated view starts from an empty snapshot rather
        // than the previous merged data.
        accounts = MyAccounts()
        mBinding.accountsExpandableView.setAdapter(adapter)
        return mBinding.root
    }


    protected val adapter by inject<AccountsExpandableListCurveBgAdapter>()

    private val hideShowBalanceVm by inject<HideShowBalanceVm>()

    override fun onToolbarReady(toolbarMainBinding: ToolbarMainBinding) {
        makeProgressBar(toolbarMainBinding.progressBar)
        // Routes the accounts view model's progress flag to the toolbar progress bar set up just
        // above.
        accountsVm?.showProgress?.observe(viewLifecycleOwner, showProgressInFragmentObs)
        toolbarMainBinding.myToolbar.setNavigationOnClickListener {
            if (activity is FragmentNavigatorInterface) {
                val fragInterface = activity as FragmentNavigatorInterface
                fragInterface.navigateBack()
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_my_accounts_curve_bg

    override fun setupEventListeners() {
        // Group clicks are consumed so groups never collapse
        mBinding.accountsExpandableView.setOnGroupClickListener { parent, v, groupPosition, id ->
            return@setOnGroupClickListener true
        }
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {
        accountsVm?.bankAccountsData?.observe(viewLifecycleOwner) {
            // A null or empty bank list is ignored rather than clearing the group, so the previous
            // bank rows stay and tvLoading stays visible if no other source has delivered data.
            if (it.isNullOrEmpty().not()) {
                mBinding.tvLoading.visibility = View.GONE
                // For example, if cards arrived first, the copy keeps creditCards and adds
                // bankAccounts, and the adapter receives both.
                accounts = accounts.copy(bankAccounts = it)
                adapter.setData("Bank Accounts", accounts)
            }
        }
        accountsVm?.creditCardData?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(creditCards = it)
                adapter.setData("Cards", accounts)
            } else {
                // On a null or empty list the field is cleared and the group is dropped; the title
                // passed to removeGroup must match the one used with setData.
                accounts = accounts.copy(creditCards = listOf())
                adapter.removeGroup("Cards")
            }
        }

        accountsVm?.fixedDepositData?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(fixedDeposits = it)
                adapter.setData("Fixed Deposit", accounts)
            } else {
                accounts = accounts.copy(fixedDeposits = listOf())
                adapter.removeGroup("Fixed Deposit")
            }
        }
        accountsVm?.loanInformationData?.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty().not()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(loanInformationDetails = it)
                adapter.setData("Loans", accounts)
            } else {
                accounts = accounts.copy(loanInformationDetails = listOf())
                adapter.removeGroup("Loans")
            }
        }
        changePrimaryBankAccountVm.loading.observe(viewLifecycleOwner, loadingObs)
        changePrimaryBankAccountVm.changePrimaryBankAccountSuccess.observe(viewLifecycleOwner) {
            NotificationUtils.successDialog(requireContext(), it.message)
        }
        changePrimaryBankAccountVm.changePrimaryBankAccountFailure.observe(viewLifecycleOwner) {
            NotificationUtils.errorDialog(requireContext(), it.message)
        }
        adapter?.changePrimaryAccount?.observe(viewLifecycleOwner) {
            // Only non-null event content is acted on, and an empty account number sends no
            // request.
            it.contentIfNotHandled?.let { accountNumber ->
                if (accountNumber.isNotEmpty()) {
                    val request = hashMapOf<String, Any>()
                    request["accountNumber"] = accountNumber
                    // The request map carries only the accountNumber key, and the two remaining
                    // arguments are passed as empty strings.
                    changePrimaryBankAccountVm.changePrimaryBankAccount(request, "", "")
                }
            }
        }

        hideShowBalanceVm.showBalance.observe(viewLifecycleOwner){
            // Every emission of showBalance, whatever its value, redraws all rows.
            adapter.notifyDataSetChanged()
        }
    }

    override fun setupViews() {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both loads start each time the view is created, and their results arrive through the
        // observers in setupObservers.
        accountsVm.makeAccountInformationRequest()
        getCreditCards()

    }

    protected fun getCreditCards() {
        // Sends an empty LinkedHashMap as the request parameters.
        accountsVm.getCreditCards(LinkedHashMap())
    }

    /**
     * Gives the base class the expandable list as the view affected by the curved toolbar.
     */
    override fun getViewEffectedByCurvedToolbar(): View? {
        return mBinding.accountsExpandableView
    }

}
