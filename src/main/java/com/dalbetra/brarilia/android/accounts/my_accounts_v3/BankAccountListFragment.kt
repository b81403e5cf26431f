/*
 * Shows the user's bank accounts from MyAccountsVm as a vertical list, or a deposit product screen
 * when there are none. onViewCreated asks the view model to load the accounts. The list reaches
 * this fragment only through the bankAccountsWithoutBalance observer set in setupObservers. Each
 * emission builds a new GenericRecyclerAdapter whose callback fills one row, with
 * ApplicationConfiguration flags deciding whether the balance and status badge are shown. Tapping
 * a row routes to the account details screen with that account and its list position.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.adapter.RecyclerCallback
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.BankAccountInformation
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3Binding
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class BankAccountListFragment : BaseFragment<FragmentAllBankAccountListV3Binding>() {

    /**
     * Koin resolves the view model lazily, on first access, which here is the load request in
     * onViewCreated.
     */
    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_all_bank_account_list_v3

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts the load only; the result arrives later through the bankAccountsWithoutBalance
        // LiveData observed in setupObservers.
        myAccountsVm.bankAccountsWithoutBalance()
    }

    override fun setupViews() {

    }

    override fun setupEventListeners() {
    }

    override fun setupObservers() {

        myAccountsVm.loading.observe(this, getLoadingObs())

        // Bound to the view lifecycle, so the observer is removed with the view and re-added when
        // the view is recreated.
        myAccountsVm.bankAccountsWithoutBalance.observe(this.viewLifecycleOwner) {
            // An empty list shows the embedded AccountProductFragment for "DEPOSIT" in the
            // container and hides the recycler; the non-empty branch reverses both visibilities.
            if (it.isEmpty()) {
                loadFragment(
                    AccountProductFragment("DEPOSIT"),
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.isVisible = false
                mBinding.allAcProductContainer.isVisible = true
            } else {
                // A fresh adapter is built from each emitted list rather than updating the
                // previous one.
                it?.let { bankAccountList ->
                    val accountAdapter = GenericRecyclerAdapter(
                        bankAccountList,
                        R.layout.row_bank_account_v3,
                        RecyclerCallback<RowBankAccountV3Binding, BankAccountInformation> { binding, item, bankInfoList ->
                            binding.apply {
                                // The primary marker is shown only for the account flagged as
                                // primary and hidden on every other row, so recycled rows never
                                // keep a stale marker.
                                accItmAcdGdPrimary.isVisible = item.isAccountPrimary

                                accRwBkAcLstCvgAccountType.text = item.accountType
                                accRwBkAcLstCvgAccountHolder.text = item.accountHolderName

                                // With masking on, the real number is never placed in the view; a
                                // fixed string resource is shown instead.
                                if (item.maskingEnabled) {
                                    accRwBkAcLstCvgAccountNumber.text = getString(R.string.fe_acc_hidden_xxxxxx)
                                } else {
                                    accRwBkAcLstCvgAccountNumber.text = item.accountNumber
                                }

                                // The balance flag is read each time a row is bound; when it is
                                // off the balance view is hidden, and setAmount is not called.
                                if (ApplicationConfiguration.enableBankAccountListWithBalance){
                                    accRwBkAcLstCvgAccountBalance.isVisible = true
                                    accRwBkAcLstCvgAccountBalance.setAmount(item.currencyCode, item.availableBalance)
                                }else{
                                    accRwBkAcLstCvgAccountBalance.isVisible = false
                                }

                                accRwBkAcLstCvgAccountHoldingBranch.text = item.accountBranch
                                // An empty branch string hides the branch line instead of leaving
                                // a blank gap.
                                accRwBkAcLstCvgAccountHoldingBranch.isVisible =
                                    item.accountBranch.isNotEmpty()

                                // The badge is only changed when the flag is on; an empty status
                                // hides it. With the flag off it keeps the visibility the layout
                                // gave it.
                                if (ApplicationConfiguration.enableStatusBadgeInMyAccount) {
                                    if (item.accountStatus.isNotEmpty()) {
                                        accountListStatusBadge.isVisible = true
                                        accountListStatusBadge.text =
                                            item.accountStatus.uppercase()
                                        // The comparison ignores case, so "active" or "ACTIVE"
                                        // also gets the green badge; any other non-empty status
                                        // gets orange.
                                        if (item.accountStatus.equals("Active", true)) {
                                            accountListStatusBadge.background = ContextCompat.getDrawable(ctx, R.drawable.badge_account_status_green)
                                        } else {
                                            accountListStatusBadge.background = ContextCompat.getDrawable(ctx, R.drawable.badge_account_status_orange)
                                        }
                                    } else {
                                        accountListStatusBadge.isVisible = false
                                    }
                                }

                                // The Bundle is built at click time; the position is the index of
                                // the first item equal to this one, sent as a string, e.g. tapping
                                // the third of three accounts sends "2".
                                root.setOnClickListener {
                                    Bundle().apply {
                                        putParcelable("ACCOUNT", item)
                                        putString("accountPosition", bankInfoList.indexOf(item).toString())
                                    }.also { data ->
                                        Router.getInstance(requireContext(), data)
                                            .route("ALL_BANK_ACCOUNT_DETAILS")
                                    }
                                }
                            }
                        }
                    )
                    // The layout manager and adapter are set again on every non-empty emission,
                    // replacing any earlier ones.
                    with(mBinding) {
                        allAcRecycler.layoutManager =
                            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                        allAcRecycler.adapter = accountAdapter
                        allAcRecycler.isVisible = true
                        allAcProductContainer.isVisible = false
                    }
                }
            }
        }
    }
}
