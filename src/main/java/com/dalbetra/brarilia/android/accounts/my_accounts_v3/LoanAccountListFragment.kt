/*
 * Shows the user's loan accounts from the injected MyAccountsVm as a vertical list, or a loan
 * product screen when there are none. onCreate starts makeEmiRequest before any view exists, and
 * setupViews then observes loanInformationData. Each emission rebuilds the adapter, and its row
 * binder fills one reused row per loan. Tapping a row routes to the account details screen with
 * the loan and its position. The list and the product fragment share one layout and are swapped so
 * that only one shows at a time.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.model.LoanInformation
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3Binding
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class LoanAccountListFragment : BaseFragment<FragmentAllBankAccountListV3Binding>() {

    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId(): Int = R.layout.fragment_all_bank_account_list_v3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        myAccountsVm.makeEmiRequest()
    }

    override fun setupViews() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // is added again each time setupViews runs for a new view.
        myAccountsVm.loanInformationData.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                val genericRecyclerAdapter =
                    GenericRecyclerAdapter<LoanInformation, RowBankAccountV3Binding>(
                        it.filterIsInstance<LoanInformation>(),
                        R.layout.row_bank_account_v3
                    ) { binding: RowBankAccountV3Binding, data: LoanInformation, loanInfoList: List<LoanInformation> ->
                        binding.accItmAcdGdPrimary.visibility = View.GONE

                        // A category counts as missing when isNotEmptyOrNotNA rejects it, and the
                        // generic loan account label is shown instead.
                        if (data.loanCategory.isNotEmptyOrNotNA())
                            binding.accRwBkAcLstCvgAccountType.text = data.loanCategory
                        else
                            binding.accRwBkAcLstCvgAccountType.text = getString(R.string.acc_loan_account)

                        binding.accRwBkAcLstCvgAccountType.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(requireContext(), R.drawable.acc_ic_debt_rupees_outline),
                            null,
                            null,
                            null
                        )

                        // Rows are visible by default; a missing field is hidden here and a
                        // present field is made visible again, since row views are reused.
                        if (data.accountName.isNullOrEmpty())
                            binding.accRwBkAcLstCvgAccountHolder.visibility = View.GONE
                        else {
                            binding.accRwBkAcLstCvgAccountHolder.visibility = View.VISIBLE
                            binding.accRwBkAcLstCvgAccountHolder.text = data.accountName
                        }

                        if (data.accountNumber.isNotEmptyOrNotNA()) {
                            binding.accRwBkAcLstCvgAccountNumber.visibility = View.VISIBLE
                            binding.accRwBkAcLstCvgAccountNumber.text = data.accountNumber
                        } else
                            binding.accRwBkAcLstCvgAccountNumber.visibility = View.GONE

                        // An empty currency code falls back to the label_npr string, so amounts
                        // always carry a prefix.
                        val currencySymbol = data.currencyCode.ifEmpty { getString(R.string.label_npr) }

                        // The balance stays visible only if one of the two amounts is present and
                        // the type is a known one. TERM shows loanOutstanding, NON_TERM shows
                        // ledgerBalance, and any other type hides the balance. For example, a TERM
                        // loan with ledgerBalance "5000" still takes the TERM branch and shows
                        // loanOutstanding.
                        if (data.loanOutstanding.isNotEmptyOrNotNA() || data.ledgerBalance.isNotEmptyOrNotNA()) {
                            binding.accRwBkAcLstCvgAccountBalance.visibility = View.VISIBLE
                            if (data.type == "TERM")
                                binding.accRwBkAcLstCvgAccountBalance.setAmount(
                                    currencySymbol,
                                    data.loanOutstanding
                                )
                            else if (data.type == "NON_TERM")
                                binding.accRwBkAcLstCvgAccountBalance.setAmount(
                                    currencySymbol,
                                    data.ledgerBalance
                                )
                            else
                                binding.accRwBkAcLstCvgAccountBalance.visibility = View.GONE

                        } else
                            binding.accRwBkAcLstCvgAccountBalance.visibility = View.GONE

                        // The row layout is shared with bank accounts, so the branch field is
                        // always hidden for loans.
                        binding.accRwBkAcLstCvgAccountHoldingBranch.visibility = View.GONE
                        binding.root.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putParcelable("ACCOUNT", data)
                            // The position is sent as a string and comes from indexOf, which
                            // returns the first equal entry in the adapter's list.
                            bundle.putString("accountPosition", loanInfoList.indexOf(data).toString())
                            Router.getInstance(requireContext(), bundle)
                                .route("ALL_BANK_ACCOUNT_DETAILS")
                        }
                    }
                mBinding.allAcRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                mBinding.allAcRecycler.adapter = genericRecyclerAdapter
                mBinding.allAcRecycler.visibility = View.VISIBLE
                // If a product fragment was loaded by an earlier empty emission, it is removed so
                // it does not remain beneath the newly filled list.
                childFragmentManager.findFragmentById(mBinding.allAcProductContainer.id)?.let {
                    childFragmentManager.beginTransaction().remove(it).commit()
                }
            } else {
                // No loan accounts: show the loan products instead of the list
                val accountProductFragment = AccountProductFragment("LOAN")
                // The product fragment goes into the container inside this fragment, and the list
                // is hidden so the two never show together.
                loadFragment(
                    accountProductFragment,
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.visibility = View.GONE
            }
        })
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        // The loading indicator follows the shared view model's loading flag for this fragment's
        // lifecycle.
        myAccountsVm.loading.observe(this, getLoadingObs())
    }
}
