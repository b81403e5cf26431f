/*
 * Shows the user's cards as a vertical list, or a product fragment in their place when there are
 * none. onCreate asks the injected MyAccountsVm to load credit cards with an empty parameter map.
 * setupObservers then listens to the view model's loading and creditCardData streams. Each time
 * card data arrives, the RecyclerView gets a new layout manager and GenericRecyclerAdapter, and
 * each row is styled by card type and status. Tapping a row routes to the card services screen
 * with the whole list and the tapped card's index, and setupViews shows or hides a helper info
 * view based on configuration.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.neps_card

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.databinding.RowNepsCardV3Binding
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.CreditCardInformation
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.accounts.databinding.FragmentNepsCardListV3Binding
import com.dalbetra.brarilia.android.accounts.my_accounts_v3.AccountProductFragment
import com.dalbetra.brarilia.android.accounts.myaccounts.MyAccountsVm
import org.koin.android.ext.android.inject
import java.util.ArrayList

open class NepsCardListFragment : BaseFragment<FragmentNepsCardListV3Binding>() {

    /**
     * Koin supplies this view model. The fetch in onCreate and the observers in setupObservers
     * both use this same instance.
     */
    private val myAccountsVm: MyAccountsVm by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts before any view exists, so its result reaches the screen only through
        // the creditCardData observer set up in setupObservers.
        myAccountsVm.getCreditCards(mutableMapOf())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_neps_card_list_v3
    }

    override fun setupEventListeners() {

    }

    override fun setupObservers() {
        // Loading is observed with the fragment as owner, while the card data below uses the view
        // lifecycle owner.
        myAccountsVm.loading.observe(this, loadingObs)
        myAccountsVm.creditCardData.observe(viewLifecycleOwner, { cardAccounts ->
            if (cardAccounts.isNotEmpty()) {
                // Each non-empty emission replaces any earlier layout manager and adapter with new
                // ones.
                val layoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                mBinding.allAcRecycler.layoutManager = layoutManager

                mBinding.allAcRecycler.adapter =
                    GenericRecyclerAdapter(
                        cardAccounts,
                        R.layout.row_neps_card_v3
                    ) { bindingV3: RowNepsCardV3Binding, item: CreditCardInformation, _ ->
                        bindingV3.csRdcCardType.text = item.cardType
                        // The match ignores case, so "debit" and "Debit" both get the debit
                        // background. Any other type, including an empty one, gets the NEPS card
                        // background.
                        if (item.cardType.equals("DEBIT", true)) {
                            bindingV3.cardContentContainer.background =
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_debit_card_account_bg
                                )
                        } else {
                            bindingV3.cardContentContainer.background =
                                AppCompatResources.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_neps_card_account_bg
                                )
                        }
                        // cardNo is preferred, and cardNumber is shown only when cardNo is an
                        // empty string.
                        if (item.cardNo.isNotEmpty()) {
                            bindingV3.csRdcCardNumber.text = item.cardNo
                        } else {
                            bindingV3.csRdcCardNumber.text = item.cardNumber
                        }
                        bindingV3.csRdcHolderName.text = item.cardHolderName
                        bindingV3.csRdcExpiryValue.text = item.expiryDate
                        // An empty status hides the badge. "Blocked" in any case gets the block
                        // background, and every other non-empty status gets the active one.
                        if (item.status.isNotEmpty()) {
                            bindingV3.csRdcStatusContainer.visibility = View.VISIBLE
                            bindingV3.csRdcCardStatus.text = item.status
                            if (item.status.equals("Blocked", true)) {
                                bindingV3.csRdcStatusContainer.background =
                                    ContextCompat.getDrawable(
                                        ctx,
                                        R.drawable.cr_bg_card_block_status
                                    )
                            } else {
                                bindingV3.csRdcStatusContainer.background =
                                    ContextCompat.getDrawable(
                                        ctx,
                                        R.drawable.cr_bg_card_active_status
                                    )
                            }
                        } else {
                            bindingV3.csRdcStatusContainer.visibility = View.GONE
                        }
                        bindingV3.root.setOnClickListener {
                            val bun = Bundle()
                            // indexOf returns the first equal entry, so if two equal cards are in
                            // the list, the index points to the first of them.
                            bun.putInt("cardPosition", cardAccounts.indexOf(item))
                            // The list is copied into an ArrayList because putParcelableArrayList
                            // accepts only that type.
                            bun.putParcelableArrayList("Cards", ArrayList(cardAccounts))
                            Router.getInstance(
                                ctx,
                                bun
                            ).route("NEPS_CARD_SERVICES")
                        }
                    }
            } else {
                // With no cards, an AccountProductFragment for "CREDIT" goes into the product
                // container and the recycler is hidden.
                loadFragment(
                    AccountProductFragment("CREDIT"),
                    mBinding.allAcProductContainer.id,
                    childFragmentManager
                )
                mBinding.allAcRecycler.visibility = View.GONE
            }
        })
    }

    override fun setupViews() {
        // The helper info view is shown only when the configuration flag displayCardDetails is
        // true.
        mBinding.cardHelperInfo.visibility =
            if (ApplicationConfiguration.displayCardDetails) View.VISIBLE else View.GONE
    }
}
