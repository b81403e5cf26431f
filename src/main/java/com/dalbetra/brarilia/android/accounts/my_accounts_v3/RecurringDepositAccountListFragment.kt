/*
 * Shows the user's recurring deposit accounts as a tappable list, or a product panel with an
 * optional open-account button when there are none. onCreate asks MyAccountsVm for the data, and
 * the observer in setupObservers reacts to each recurringDepositData emission by building a fresh
 * list or loading AccountProductFragment. setupViews sets the page title and button text and pins
 * the scroll view above the add-button card. Tapping a row routes to the account details screen
 * with the account and its position, and the button routes to the "RCAO" screen.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.RecurringDepositInformation
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.helper.isNotEmptyOrNotNA
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.view.AppActivityManager
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3Binding
import com.dalbetra.brarilia.android.accounts.databinding.RowBankAccountV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

class RecurringDepositAccountListFragment :
    BaseFragment<FragmentAllBankAccountListV3Binding>() {

    /**
     * Resolved lazily by Koin, so the first access in onCreate is what creates or fetches the
     * instance.
     */
    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.fragment_all_bank_account_list_v3
    }

    override fun setupObservers() {
        myAccountsVm.loading.observe(this, loadingObs)
        // Bound to viewLifecycleOwner, so it stops with the view; each emission builds a new
        // adapter and layout manager rather than updating the old ones.
        myAccountsVm.recurringDepositData.observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                // The callback binds one row at a time; its third argument is the whole list, used
                // only to work out the tapped row's position.
                val adapter = GenericRecyclerAdapter(
                    list,
                    R.layout.row_bank_account_v3, callback = { binding: RowBankAccountV3Binding, item: RecurringDepositInformation, fdInfoList: List<RecurringDepositInformation> ->
                        binding.accItmAcdGdPrimary.isVisible = false

                        if (item.accountSchemeName.isNotEmptyOrNotNA()) {
                            binding.accRwBkAcLstCvgAccountType.text = item.accountSchemeName
                        } else {
                            binding.accRwBkAcLstCvgAccountType.text =
                                getString(R.string.label_recurring_deposit)
                        }

                        binding.accRwBkAcLstCvgAccountType.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                requireContext(),
                                R.drawable.cr_ic_recurring_deposit
                            ),
                            null,
                            null,
                            null
                        )

                        binding.accRwBkAcLstCvgAccountHolder.text = item.accountName
                        binding.accRwBkAcLstCvgAccountNumber.text = item.accountNumber
                        binding.accRwBkAcLstCvgAccountHoldingBranch.text = item.branchName
                        binding.accRwBkAcLstCvgAccountHoldingBranch.isVisible =
                            item.branchName.isNotEmpty()
                        binding.root.setOnClickListener {
                            // indexOf matches by equality and returns the first match, so the
                            // third row gives "2", and two equal items would both report the
                            // earlier index.
                            val bundle = Bundle().apply {
                                putParcelable("ACCOUNT", item)
                                putString("accountPosition", fdInfoList.indexOf(item).toString())
                            }
                            Router.getInstance(requireContext(), bundle)
                                .route("ALL_BANK_ACCOUNT_DETAILS")
                        }
                    })

                // The list and the product container are made exclusive: the list is shown and the
                // container hidden whenever at least one account exists.
                val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mBinding.allAcRecycler.layoutManager = layoutManager
                mBinding.allAcRecycler.adapter = adapter
                mBinding.allAcRecycler.isVisible = true
                mBinding.allAcProductContainer.isVisible = false

            } else {
                // An empty list loads the product fragment into the container via the child
                // fragment manager, and does so again on every empty emission.
                loadFragment(
                    AccountProductFragment("RECURRING_DEPOSIT"),
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.isVisible = false
                mBinding.allAcProductContainer.isVisible = true
                // The add button's visibility is set only in this empty branch, from the
                // configuration flag; the non-empty branch leaves it as it was.
                mBinding.allAccAddBtnCard.isVisible =
                    ApplicationConfiguration.enableRdOpenInAccounts
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before any view exists; its result reaches the UI only through the
        // observer registered in setupObservers.
        myAccountsVm.makeRdRequest()
    }


    override fun setupViews() {
        // The title is set only when the host activity implements AppActivityManager; otherwise it
        // is skipped silently.
        if (activity is AppActivityManager) {
            val activityManager = activity as AppActivityManager
            activityManager.setPageTitle(getString(R.string.acc_title_recurring_deposit_account_details))
        }

        mBinding.allAccAddBtnCard.setShadow(gravity = Gravity.TOP)
        mBinding.allAccAddBtn.text = getString(R.string.fe_ac_btn_open_recurring_deposit_account)

        // Clones the container's current constraints, ties the scroll view's bottom to the top of
        // the add-button card, and applies them back, so the scrolling content ends where the card
        // begins.
        ConstraintSet().apply {
            clone(mBinding.mainContainer)
            connect(
                mBinding.scrollView.id, ConstraintSet.BOTTOM,
                mBinding.allAccAddBtnCard.id, ConstraintSet.TOP
            )
            applyTo(mBinding.mainContainer)
        }

    }

    override fun setupEventListeners() {
        // Routes by code alone, with no bundle, unlike the row tap.
        mBinding.allAccAddBtn.setOnClickListener {
            Router.getInstance(requireContext())
                .route("RCAO")
        }
    }

}
