/*
 * Shows the user's credit cards from MyAccountsVm, or a credit product screen with an optional
 * apply-for-card button when there are none. The cards are requested in onCreate with an empty
 * parameter map, and the creditCardData observer picks the list or the empty state. setupAdapter
 * is protected and open, so a subclass can change how a non-empty list is shown. The apply button
 * always routes to the card request screen.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.extensions.setShadow
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentAllBankAccountListV3Binding
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject

open class CardListFragment : BaseFragment<FragmentAllBankAccountListV3Binding>() {

    private val myAccountsVm: MyAccountsVm by inject()

    override fun getLayoutId() = R.layout.fragment_all_bank_account_list_v3

    /**
     * Requesting in onCreate, before the view exists, is fine because LiveData hands its latest
     * value to the observer once it attaches in setupObservers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (myAccountsVm).getCreditCards(emptyMap())
    }

    override fun setupViews() {
        // The shared layout's add button is relabelled for cards.
        mBinding.allAccAddBtn.text = getString(R.string.apply_for_card)
        mBinding.allAccAddBtnCard.setShadow(gravity = 48)
    }

    override fun setupEventListeners() {
        mBinding.allAccAddBtn.setOnClickListener {
            Router.getInstance(requireContext())
                .route("CARD_REQUEST")
        }
    }

    override fun setupObservers() {
        myAccountsVm.loading.observe(this, getLoadingObs())
        myAccountsVm.creditCardData.observe(this.viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                mBinding.allAcRecycler.isVisible = true
                mBinding.allAcProductContainer.isVisible = false
                setupAdapter(it)
            } else {
                loadFragment(
                    AccountProductFragment("CREDIT"),
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.isVisible = false
                mBinding.allAcProductContainer.isVisible = true
                // The apply button's visibility is set only in the empty state, from the card
                // request flag; the non-empty branch leaves it as it was.
                mBinding.allAccAddBtnCard.isVisible = ApplicationConfiguration.enableCardRequestInAccounts
            }
        }
    }

    protected open fun setupAdapter(creditCardInformations: List<CreditCardInformation>) {

        with(mBinding) {
            // The helper info view follows the card details flag each time the list is set up.
            cardHelperInfo.isVisible = ApplicationConfiguration.displayCardDetails
            allAcRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // A new adapter is built from the full list on every non-empty emission.
            allAcRecycler.adapter = CreditCardListAccountAdapter(creditCardInformations)
        }
    }

}
