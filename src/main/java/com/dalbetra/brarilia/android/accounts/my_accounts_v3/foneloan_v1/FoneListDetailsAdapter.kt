/*
 * Binds each LoanDetailsApi to a row: a RowFoneLoanLoanDetails model for data binding, plus row
 * visibility chosen by comparing today with the loan's maturity date. On-time rows show days left
 * and the payable amount. Overdue rows show the late-days remark and the remaining payable amount.
 * Both buttons route, with the row's context, to activities looked up by code.
 */
package com.dalbetra.brarilia.android.accounts.my_accounts_v3.foneloan_v1

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloan.core.domain.model.LoanDetailsApi
import com.dalbetra.brarilia.android.foneloan.core.vm.foneloan.RowFoneLoanLoanDetails
import com.dalbetra.brarilia.android.foneloan.databinding.FoneloanLoanListItemsBinding

/**
 * Lists fone loans (v1) with their details; each row opens the loan details or the loan history.
 */
class FoneListDetailsAdapter(
    private val foneloneList: List<LoanDetailsApi>
) : RecyclerView.Adapter<FoneListDetailsAdapter.FoneLoanListViewHolder>() {

    inner class FoneLoanListViewHolder(
        private val binding: FoneloanLoanListItemsBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(info: LoanDetailsApi) {
            val context = binding.root.context
            // A new row model is made on every bind, so a recycled holder never keeps the previous
            // loan's values.
            binding.vm = RowFoneLoanLoanDetails(info)

            // Zero or more days to maturity is on time; past maturity the row shows the late days
            // and the remaining payable amount.
            if (DateUtils.getDaysBetweenDates(DateUtils.getCurrentDateTime(), info.maturityDate) >= 0) {
                // All four rows are set in both branches because holders are recycled: an overdue
                // loan bound into a holder that last showed an on-time loan must hide the rows
                // that loan showed.
                binding.llDaysLeft.visibility = View.VISIBLE
                binding.llDaysLate.visibility = View.GONE
                binding.llPayableAmount.visibility = View.VISIBLE
                binding.llRemainingPayableAmount.visibility = View.GONE
            } else {
                binding.llPayableAmount.visibility = View.GONE
                binding.llDaysLate.visibility = View.VISIBLE
                binding.llDaysLeft.visibility = View.GONE
                // The late days shown are info.daysLateRemarks as given, not the date difference
                // computed above.
                binding.tvLateDays.text = info.daysLateRemarks
                binding.llRemainingPayableAmount.visibility = View.VISIBLE
                binding.tvRemainingPayableAmount.text = info.remainingPayableAmount
            }

            binding.btnLoanDetails.setOnClickListener {
                // Only the activity class for FONELOAN_LOANDETAIL is passed; the clicked loan is
                // not put in any bundle here, and the same holds for the history button.
                Router.getInstance(context)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANDETAIL"))
            }
            binding.btnLoanHistory.setOnClickListener {
                Router.getInstance(context)
                    .upTo(ApplicationConfiguration.getActivityFromCode("FONELOAN_LOANHISTORY"))
            }
        }
    }

    override fun onBindViewHolder(holder: FoneLoanListViewHolder, position: Int) {
        holder.bind(foneloneList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoneLoanListViewHolder {
        val binding = FoneloanLoanListItemsBinding.inflate(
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
