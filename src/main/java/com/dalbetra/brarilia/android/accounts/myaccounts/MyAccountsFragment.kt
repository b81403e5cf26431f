/*
 * Shows the user's bank accounts, cards, fixed deposits and loans as groups of one expandable
 * list, and lets the user change the primary bank account. onCreateView binds MyAccountsVm and
 * resets an empty MyAccounts snapshot. onViewCreated then asks the view model for account
 * information and for credit cards in two separate calls. Each LiveData observer folds its list
 * into the snapshot with copy and hands the whole snapshot to the injected adapter under a group
 * name, or removes that group when the list is empty. Primary-account changes flow from the
 * adapter's changePrimaryAccount stream into ChangePrimaryBankAccountVm, and its success or
 * failure is shown as a dialog.
 */
package com.dalbetra.brarilia.android.accounts.myaccounts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.MyAccounts
import com.dalbetra.banksmart.android.core.utils.NotificationUtils
import com.dalbetra.banksmart.android.core.view.common.FragmentNavigatorInterface
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentMyAccountsBinding
import com.dalbetra.brarilia.android.accounts.vm.accounts.ChangePrimaryBankAccountVm
import org.koin.android.ext.android.inject
import java.util.HashMap

class MyAccountsFragment : BaseFragment<FragmentMyAccountsBinding>() {

    companion object {
        fun getInstance(): MyAccountsFragment {
            return MyAccountsFragment()
        }
    }

    /**
     * Snapshot of all four account lists. Each observer replaces only its own list through copy,
     * so the adapter always gets the latest values of the other three as well.
     */
    lateinit var accounts: MyAccounts

    private val accountsVm: MyAccountsVm by inject()

    private val changePrimaryBankAccountVm: ChangePrimaryBankAccountVm by inject()

    private val adapter: AccountsExpandableListAdapter by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_my_accounts
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        mBinding.vm = accountsVm
        mBinding.lifecycleOwner = this
        // The view model observes the fragment's own lifecycle, not the view lifecycle that the
        // observers below use.
        lifecycle.addObserver(accountsVm)
        // Reset on each view creation so that lists from a previous view are not merged into the
        // new one.
        accounts = MyAccounts()
        mBinding.accountsExpandableView.setAdapter(adapter)
        return mBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Credit cards are fetched by a separate call after the account information request.
        accountsVm.makeAccountInformationRequest()
        getCreditCards()
    }

    @SuppressLint("CheckResult")
    override fun setupObservers() {

        accountsVm.bankAccountsData.observe(viewLifecycleOwner, {
            // Unlike the other three groups, a null or empty bank account list has no else branch,
            // so the snapshot and the adapter keep whatever bank accounts they already held.
            if (!it.isNullOrEmpty()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(bankAccounts = it)
                adapter.setData("Bank Accounts", accounts)
            }
        })

        accountsVm.creditCardData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(creditCards = it)
                adapter.setData("Cards", accounts)
            } else {
                accounts = accounts.copy(creditCards = listOf())
                adapter.removeGroup("Cards")
            }
        })

        accountsVm.fixedDepositData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(fixedDeposits = it)
                adapter.setData("Fixed Deposit", accounts)
            } else {
                accounts = accounts.copy(fixedDeposits = listOf())
                adapter.removeGroup("Fixed Deposit")
            }
        })

        accountsVm.loanInformationData.observe(viewLifecycleOwner, {
            if (!it.isNullOrEmpty()) {
                mBinding.tvLoading.visibility = View.GONE
                accounts = accounts.copy(loanInformationDetails = it)
                adapter.setData("Loans", accounts)
            } else {
                accounts = accounts.copy(loanInformationDetails = listOf())
                adapter.removeGroup("Loans")
            }
        })

        accountsVm.showProgress.observe(viewLifecycleOwner, getShowProgressInFragmentObs())

        changePrimaryBankAccountVm.loading.observe(viewLifecycleOwner, getLoadingObs())
        changePrimaryBankAccountVm.changePrimaryBankAccountSuccess.observe(
            viewLifecycleOwner,
            {
                NotificationUtils.successDialog(requireContext(), it.message)
            })

        changePrimaryBankAccountVm.changePrimaryBankAccountFailure.observe(
            viewLifecycleOwner,
            {
                NotificationUtils.errorDialog(requireContext(), it.message)
            })

        // Each account number the adapter emits is put into a request map under the key
        // accountNumber and passed to ChangePrimaryBankAccountVm.
        val changePrimaryAccountSubscription = adapter.changePrimaryAccount.subscribe {
            val map = HashMap<String, Any>()
            map["accountNumber"] = it
            changePrimaryBankAccountVm.changePrimaryBankAccount(map, "", "")
        }
        // Disposed on the view's ON_DESTROY, so the adapter's stream stops sending change requests
        // once this view is gone.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                changePrimaryAccountSubscription.dispose()
            }
        })
    }

    override fun setupEventListeners() {
        // Returning true consumes every group click, so a tap never collapses or expands a group.
        mBinding.accountsExpandableView.setOnGroupClickListener { parent, v, groupPosition, id ->
            /* disabling all the default expandable list behaviors */
            return@setOnGroupClickListener true
        }
    }

    override fun setupViews() {
        val progressBar = mBinding.toolbar.progressBar
        makeProgressBar(progressBar)

        mBinding.toolbar.pageTitle.text = getString(R.string.label_my_accounts)
        // Back navigation works only when the host activity implements FragmentNavigatorInterface.
        // Otherwise the tap does nothing.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            (activity as? FragmentNavigatorInterface)?.navigateBack()
        }
    }

    protected fun getCreditCards() {
        accountsVm.getCreditCards(mutableMapOf())
    }
}
