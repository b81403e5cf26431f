/*
 * Shows bank accounts as swipeable pages in a pager with a page indicator, backed by an injected
 * account balance view model. The view model starts observing this fragment's lifecycle in
 * onCreateView. Once the view exists, the balance is requested and an empty adapter is attached to
 * the pager. The account list observer fills that adapter afterwards.
 */
package com.dalbetra.brarilia.android.accounts.bankaccountlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.FragmentBankAccountListContainerBinding
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.vm.accountbalance.AccountBalanceVm
import org.koin.android.ext.android.inject

abstract class BaseBankAccountListContainerFragment :
    BaseFragment<FragmentBankAccountListContainerBinding>() {

    /**
     * Resolved by Koin lazily on first access, which happens in onCreateView when it is added as a
     * lifecycle observer.
     */
    protected val accountBalanceVm: AccountBalanceVm by inject()
    /**
     * Stays null until onViewCreated, so lists observed earlier change card visibility but add no
     * pages.
     */
    private var bankAccountListAdapter: BankAccountListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Lets binding expressions observe LiveData against this fragment's lifecycle.
        mBinding.lifecycleOwner = this
        lifecycle.addObserver(accountBalanceVm)
        return mBinding.root
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Set before the balance request, so observers see the view as ready first.
        viewLoaded.value = true
        accountBalanceVm.getAccountBalance()

        // Starts with no pages; only the observer's addAll supplies them.
        bankAccountListAdapter =
            BankAccountListAdapter(childFragmentManager, emptyList())
        mBinding.bankAccountPager.adapter = bankAccountListAdapter
        // Must follow the adapter assignment so the indicator reads the pager's adapter.
        mBinding.pagerIndicator.setViewPager(mBinding.bankAccountPager)
    }

    override fun getLayoutId(): Int {
        return com.dalbetra.banksmart.android.core.R.layout.fragment_bank_account_list_container
    }

    override fun setupViews() {
    }

    override fun setupEventListeners() {
    }

    val selectedItemPosition = MutableLiveData<Int>()
    val viewLoaded = MutableLiveData<Boolean>()
    /**
     * Shows the account card only when the list has entries. Every emission clears the adapter
     * before adding, so a repeated list replaces the pages instead of appending. With one account
     * the indicator is hidden, and it is shown again when a later list has several accounts.
     */
    val bankAccountLisInformationObs =
        Observer<List<BankAccountInformation>> { bankAccountLists ->
            if (bankAccountLists.isNotEmpty()) {
                mBinding.cvAccount.visibility = View.VISIBLE
                bankAccountListAdapter?.clear()
                mBinding.pagerIndicator.visibility =
                    if (bankAccountLists.size < 2) View.GONE else View.VISIBLE
                bankAccountListAdapter?.addAll(bankAccountLists)
            } else {
                mBinding.cvAccount.visibility = View.GONE
            }
        }
}
