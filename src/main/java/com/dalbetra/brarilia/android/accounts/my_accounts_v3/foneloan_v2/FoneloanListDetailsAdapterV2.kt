/*
 * Renders loan records as RecyclerView rows, each showing a virtual card view, a loan info block
 * for either EMI or non-EMI loans, and three buttons. onCreateViewHolder inflates the row layout
 * once per holder, and bind fills it for each position. Because holders are reused, bind clears
 * the card container and sets both info blocks' visibility on every call instead of relying on
 * earlier state. The details and settle clicks go to the LoanDetailsListener given at
 * construction, while the past-loans click navigates through Router directly.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.accounts.R
import com.dalbetra.brarilia.android.foneloanv2.components.RowFoneLoanCardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.CardInfoV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.DashboardLoanDetailsApiV2
import com.dalbetra.brarilia.android.foneloanv2.core.vm.foneloan.verification.RowDashboardLoanDetailsVmV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.FragmentFoneCreditCardInfoV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.LoanFonecreditCardItemV2Binding
import com.dalbetra.brarilia.android.foneloanv2.databinding.LoanFonecreditListItemsV2Binding

class FoneloanListDetailsAdapterV2(
    private val foneloneList: List<DashboardLoanDetailsApiV2>,
    private val loanDetailsListener: LoanDetailsListener
) :
    RecyclerView.Adapter<FoneloanListDetailsAdapterV2.FoneLoanListViewHolder>() {

    /**
     * Callbacks the host supplies. onLoanDetailsClick carries no item data, while
     * onSettleNowBtnClick gets the loan number from the item's virtualCard.
     */
    interface LoanDetailsListener {
        fun onLoanDetailsClick()
        fun onSettleNowBtnClick(loanNumber: String)

    }

    inner class FoneLoanListViewHolder(
        private val binding: LoanFonecreditListItemsV2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: DashboardLoanDetailsApiV2) {

            val context = binding.root.context

            binding.vm = RowDashboardLoanDetailsVmV2(info)

            // Clearing the container first keeps a recycled holder from stacking a second card
            // view under the one added by an earlier bind.
            binding.llFoneCreditCardInfo.removeAllViews()

            // Inflated with no parent and attachToRoot false, so the view is attached only when
            // addView below places it in the container.
            val cardInfoBinding = DataBindingUtil.inflate<FragmentFoneCreditCardInfoV2Binding>(
                LayoutInflater.from(context),
                R.layout.fragment_fone_credit_card_info_v2,
                null,
                false
            )
            // Both card layouts get a view model built from this same CardInfoV2, copied field by
            // field from the item's virtualCard.
            val cardInfo = CardInfoV2(
                info.virtualCard.validFrom,
                info.virtualCard.validThru,
                info.virtualCard.customerName,
                info.virtualCard.cvv,
                info.virtualCard.loanNumber
            )
            cardInfoBinding.vm =
                RowFoneLoanCardInfoV2(cardInfo)

            //Card Item
            if (ApplicationConfiguration.disableFoneloanV2cardInMyAccount) {
                // When the configuration flag is true, this card item layout goes into the
                // container. Otherwise the card info layout inflated above is added.
                val cardItemBinding =
                    DataBindingUtil.inflate<LoanFonecreditCardItemV2Binding>(
                        LayoutInflater.from(context),
                        R.layout.loan_fonecredit_card_item_v2,
                        null,
                        false
                    )
                cardItemBinding.vm = RowFoneLoanCardInfoV2(cardInfo)
                binding.llFoneCreditCardInfo.addView(cardItemBinding.root)
            }
            else binding.llFoneCreditCardInfo.addView(cardInfoBinding.root)

            // The isEmi check is case-insensitive and a null or any value other than "Y" counts as
            // non-EMI. One container is hidden and the other shown on every bind, so a recycled
            // holder does not keep whatever an earlier bind hid.
            if (info.loanDetail.isEmi != null && info.loanDetail.isEmi.equals("Y", true)) {
                binding.llContainerLoanInfo.visibility = View.GONE
                binding.llContainerLoanInfoForEMI.visibility = View.VISIBLE
            } else {
                binding.llContainerLoanInfoForEMI.visibility = View.GONE
                binding.llContainerLoanInfo.visibility = View.VISIBLE
            }

            binding.btnLoanDetails.setOnClickListener {
                loanDetailsListener.onLoanDetailsClick()
            }

            binding.btnSettleNow.setOnClickListener {
                // The !! throws a NullPointerException at click time if the item's virtualCard
                // loanNumber is null.
                loanDetailsListener.onSettleNowBtnClick(info.virtualCard.loanNumber!!)
            }
           binding.btnPastLoansHistory.setOnClickListener {
             // The target activity is looked up from configuration by code, and no data from this
             // item is passed along.
             Router.getInstance(
                 context).upTo(
                 ApplicationConfiguration.getActivityFromCode("FONECREDIT_PAST_LOANS"))
            }
        }
    }

    override fun onBindViewHolder(holder: FoneLoanListViewHolder, position: Int) {
        // Each position maps straight to the same index in the list given at construction.
        holder.bind(foneloneList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoneLoanListViewHolder {
        // The row is inflated against the parent for layout params but not attached, since
        // RecyclerView attaches it itself.
        val binding = LoanFonecreditListItemsV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FoneLoanListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return foneloneList.size
    }
}
