/*
 * Shows the user's fixed deposits as a vertical list, or an embedded product screen in their place
 * when there are none. onCreate asks MyAccountsVm to fetch deposit data. setupObservers reacts to
 * each emitted list: a non-empty list gets a fresh adapter, while an empty one loads a child
 * fragment into the product container. Either branch also shows or hides the open-deposit button
 * card, based on a configuration flag for that case. setupViews sets the page title and pins the
 * scroll area above that button card.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.FixedDepositInformation
import com.dalbetra.banksmart.android.core.extensions.setAmount
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.AppActivityManager
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3Binding
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class FixedDepositAccountListFragment : BaseFragment<FragmentAllBankAccountListV3Binding>() {

    /**
     * Provides both the loading state and the fixed deposit list that the observers below react
     * to.
     */
    private val myAccountsVm: MyAccountsVm by inject()

    override fun setupEventListeners() {
        mBinding.allAccAddBtn.setOnClickListener {
            // Passes no bundle, so the target screen receives no account context.
            Router.getInstance(requireContext()).route("FDT")
        }
    }

    override fun setupObservers() {
        myAccountsVm.loading.observe(this, loadingObs)
        // Each emission builds a new adapter instead of updating the existing one, so the whole
        // list is rebound.
        myAccountsVm.fixedDepositData.observe(viewLifecycleOwner) { fdInfoList ->
            if (fdInfoList.isNotEmpty()) {
                // The lambda's own fdInfoList parameter shadows the observed list, and the click
                // handler below uses it.
                val adapter = GenericRecyclerAdapter<FixedDepositInformation, RowBankAccountV3Binding>(
                    fdInfoList,
                    R.layout.row_bank_account_v3
                ) { binding, item, fdInfoList ->
                    binding.accItmAcdGdPrimary.visibility = View.GONE

                    // Falls back to the generic fixed deposit label when the scheme name fails the
                    // helper's check.
                    if (item.accountSchemeName.isNotEmptyOrNotNA()) {
                        binding.accRwBkAcLstCvgAccountType.text = item.accountSchemeName
                    } else {
                        binding.accRwBkAcLstCvgAccountType.text = getString(R.string.label_fixed_deposit)
                    }

                    binding.accRwBkAcLstCvgAccountType.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.acc_ic_safe_in_outline),
                        null,
                        null,
                        null
                    )

                    binding.accRwBkAcLstCvgAccountHolder.text = item.accountName
                    binding.accRwBkAcLstCvgAccountNumber.text = item.accountNumber
                    binding.accRwBkAcLstCvgAccountHoldingBranch.text = item.branchName
                    // An empty branch name collapses the branch row so it leaves no blank gap.
                    binding.accRwBkAcLstCvgAccountHoldingBranch.visibility =
                        if (item.branchName.isNotEmpty()) View.VISIBLE else View.GONE
                    // The amount is formatted only when present; an empty amount hides the balance
                    // view entirely.
                    if (item.depositAmount.isNotEmpty()) {
                        binding.accRwBkAcLstCvgAccountBalance.visibility = View.VISIBLE
                        binding.accRwBkAcLstCvgAccountBalance.setAmount(item.currencyCode, item.depositAmount)
                    } else {
                        binding.accRwBkAcLstCvgAccountBalance.visibility = View.GONE
                    }
                    binding.root.setOnClickListener {
                        val bundle = Bundle()
                        bundle.putParcelable("ACCOUNT", item)
                        // The position is looked up at click time with indexOf, so it returns the
                        // first equal item's index; for example, two equal deposits at positions 2
                        // and 5 would both send "2".
                        bundle.putString("accountPosition", fdInfoList.indexOf(item).toString())
                        Router.getInstance(requireContext(), bundle)
                            .route("ALL_BANK_ACCOUNT_DETAILS")
                    }
                }
                val manager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mBinding.allAcRecycler.layoutManager = manager
                mBinding.allAcRecycler.adapter = adapter
                mBinding.allAcRecycler.visibility = View.VISIBLE
                mBinding.allAcProductContainer.visibility = View.GONE
                // This flag governs the list case, while the empty case below reads a different
                // flag.
                mBinding.allAccAddBtnCard.visibility =
                    if (ApplicationConfiguration.enableFDOpenInAccountsAllCase) View.VISIBLE else View.GONE
            } else {
                // Despite the name, this is a fragment instance set up for the FIXED_DEPOSIT
                // product type.
                val bundle = AccountProductFragment("FIXED_DEPOSIT")
                loadFragment(bundle, mBinding.allAcProductContainer.id, childFragmentManager)
                mBinding.allAcRecycler.visibility = View.GONE
                mBinding.allAcProductContainer.visibility = View.VISIBLE
                mBinding.allAccAddBtnCard.visibility =
                    if (ApplicationConfiguration.enableFdOpenInAccounts) View.VISIBLE else View.GONE
            }
        }
    }

    override fun setupViews() {
        (activity as? AppActivityManager)?.setPageTitle(getString(R.string.acc_fixed_deposit_account))
        mBinding.allAccAddBtnCard.setShadow(gravity = 48)

        // The set copies the container's current constraints, so only the bottom link of the
        // scroll view changes.
        val gsc = ConstraintSet()
        gsc.clone(mBinding.mainContainer)

        // Anchoring the scroll view's bottom to the top of the button card keeps the last rows
        // from sitting under the card.
        gsc.connect(mBinding.scrollView.id, ConstraintSet.BOTTOM, mBinding.allAccAddBtnCard.id, ConstraintSet.TOP)

        gsc.applyTo(mBinding.mainContainer)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance rather than per view creation; the result arrives
        // through the observers set in setupObservers.
        myAccountsVm.getFdInformation()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_bank_account_list_v3
    }
}
