/*
 * Shows one tab's list of dispute reports, taken from the arguments that getInstance packs.
 * onViewCreated passes the reports to setupList. setupList fills the top card with transaction and
 * report date ranges, then either binds the reports into rows or shows the empty view. The
 * POSITION argument picks the empty-state title and decides whether the first and last cards get
 * rounded corners. Tapping a row opens DisputeReportsDetailsActivity with that report as its
 * "data" extra.
 */
package com.dalbetra.brarilia.android.settings.dispute_reports

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseFragment
import com.dalbetra.banksmart.android.core.domain.configuration.ApplicationConfiguration
import com.dalbetra.banksmart.android.core.domain.model.DisputeReport
import com.dalbetra.banksmart.android.core.domain.utils.DateFormatter
import com.dalbetra.banksmart.android.core.domain.utils.DateUtils
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.FragmentDisputeReportsBinding
import com.dalbetra.brarilia.android.settings.databinding.RowDisputeReportsBinding
import androidx.core.content.res.ResourcesCompat
import java.util.ArrayList

class DisputeReportsFragment : BaseFragment<FragmentDisputeReportsBinding>() {
    /**
     * Tab index from the POSITION argument; it stays null until onViewCreated reads it.
     */
    private var position:Int? = null
    private var formattedTxnDate:String = ""
    private var formattedCreationDate:String = ""
    private var formattedAccountNumber:String = ""
    override fun getLayoutId(): Int = R.layout.fragment_dispute_reports

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun setupEventListeners() {}

    /**
     * Builds two yyyy-MM-dd windows. For transactions, txnFrom uses the negated transaction
     * interval as the DateUtils offset and txnTo uses offset 0. creationFrom and creationTo do the
     * same with the creation interval. accountNumber is sent as an empty string.
     */
    private fun makeRequestParams(): Map<String, Any> {
        val txnDays = ApplicationConfiguration.getMaxDisputeTxnDaysInterval()
        val creationDays = ApplicationConfiguration.getMaxDisputeCreationDaysInterval()
        val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        val txnFrom = DateUtils.getFormattedDate("yyyy-MM-dd", -txnDays)
        val creationTo = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
        val creationFrom = DateUtils.getFormattedDate("yyyy-MM-dd", -creationDays)

        return mutableMapOf<String, Any>().apply {
            put("txnFrom", txnFrom)
            put("txnTo", fromDate)
            put("creationFrom", creationFrom)
            put("creationTo", creationTo)
            put("accountNumber","")
        }
    }

    /**
     * Recomputes the same two windows as makeRequestParams and reformats each end as "MMM dd,
     * yyyy". It joins the ends with " - ", then stores the results in the fields and shows them.
     */
    private fun setupTopCardView(){
            val txnDays = ApplicationConfiguration.getMaxDisputeTxnDaysInterval()
            val creationDays = ApplicationConfiguration.getMaxDisputeCreationDaysInterval()
            val fromDate = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
            val txnFrom = DateUtils.getFormattedDate("yyyy-MM-dd", -txnDays)
            val creationTo = DateUtils.getFormattedDate("yyyy-MM-dd", 0)
            val creationFrom = DateUtils.getFormattedDate("yyyy-MM-dd", -creationDays)
            formattedTxnDate = DateFormatter.getFormattedDate(txnFrom,"MMM dd, yyyy")+" - "+DateFormatter.getFormattedDate(fromDate,"MMM dd, yyyy")
            formattedCreationDate = DateFormatter.getFormattedDate(creationFrom,"MMM dd, yyyy")+" - "+DateFormatter.getFormattedDate(creationTo,"MMM dd, yyyy")
        mBinding.transactionDateValue.text =formattedTxnDate
        mBinding.reportDateValue.text = formattedCreationDate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The range fields are still empty at this point, so setupList falls back to
        // setupTopCardView to compute them. If the key holds a null list, setupList shows the
        // empty view.
        if (arguments != null && requireArguments().containsKey(DISPUTE_REPORTS)) {
            setupList(requireArguments().getParcelableArrayList(DISPUTE_REPORTS),formattedTxnDate,formattedCreationDate)
        }
        // Both tabs share the same body text; only the title differs. Positions other than 0 and 1
        // keep the empty view's layout texts.
        if(requireArguments().containsKey(POSITION)){
            position = requireArguments().getInt(POSITION)
            if(position==0){
                mBinding.tvEmpty.body = getString(R.string.fe_sett_empty_desc_dispute_reports)
                mBinding.tvEmpty.title = getString(R.string.fe_sett_empty_title_open_txn_dispute_reports)
            }
            if(position==1){
                mBinding.tvEmpty.body = getString(R.string.fe_sett_empty_desc_dispute_reports)
                mBinding.tvEmpty.title = getString(R.string.fe_sett_empty_title_closed_txn_dispute_reports)
            }
        }
        if(requireArguments().containsKey("accountNumber")){
            // getInstance stores a non-null String under this key, so the !! holds for fragments
            // it creates.
            formattedAccountNumber = requireArguments().getString("accountNumber")!!
        }
    }

    @SuppressLint("ResourceAsColor")
    fun setupList(reports: List<DisputeReport>?, formattedTxnDate: String, formattedCreationDate: String) {
        if(formattedCreationDate.isNotEmpty() && formattedTxnDate.isNotEmpty()){
            mBinding.transactionDateValue.text =formattedTxnDate
            mBinding.reportDateValue.text = formattedCreationDate
        }else{
            setupTopCardView()
        }

        // A null or empty list hides the RecyclerView and shows tvEmpty; otherwise the reverse
        // happens, and a new adapter replaces any previous one.
        if (!reports.isNullOrEmpty()) {
            mBinding.rvDisputeReports.visibility = View.VISIBLE
            mBinding.tvEmpty.visibility = View.GONE

            mBinding.rvDisputeReports.adapter = GenericRecyclerAdapter(
                reports,
                R.layout.row_dispute_reports
            ) { binding: RowDisputeReportsBinding, item: DisputeReport, _ ->
                // Round the outer corners of the first and last cards
                if(position == null || position != 1){
                    // Position 1 skips the rounding. The lambda reads position when a row is
                    // bound, not when the adapter is built. Items are compared with ==, so equals
                    // decides the match. With a single report both checks hit, and the
                    // bottom-corner drawable, set last, wins.
                    if (reports.first() == item) {
                        binding.cardViewContainer.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.bg_card_top_left_right_corner_4dp, null)
                    }
                    if (reports.last() == item) {
                        binding.cardViewContainer.background =
                            ResourcesCompat.getDrawable(resources, R.drawable.bg_card_bottom_left_right_corner_4dp, null)
                    }
                }
                binding.tvTxnNumber.text = item.accountNumber
                // The row shows only txnAmount, as a numeric amount with the currency set as a
                // separate prefix.
                binding.amountView.amount = AmountFormatUtil.formatNumericAmount(item.txnAmount)
                binding.amountView.prefix = item.currency
                binding.transactionDateValue.text = item.txnDate
                binding.reportDateValue.text = item.creationDate
                // A blank stage hides the chip. Views are recycled, so a stage makes the chip
                // visible again on a reused row.
                if(item.stage.isNotEmpty()){
                binding.tvStatus.text = item.stage
                binding.tvStatus.visibility = View.VISIBLE
                }else{
                    binding.tvStatus.visibility = View.GONE
                }
                // Uppercasing makes the match ignore case, so "Closed" gets the closed chip. An
                // empty or unlisted stage matches no branch and keeps the chip's current
                // background and text color.
                when(item.stage.uppercase()){
                    "FILED" -> {
                        binding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_filed, null)
                        binding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_3e1c96, null))
                    }
                    "UNDER REVIEW" -> {
                        binding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_under_reviewed, null)
                        binding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_772917, null))
                    }
                    "VERIFICATION PENDING" -> {
                        binding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_verification_pending, null)
                        binding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_164c63, null))
                    }
                    "APPROVAL PENDING" -> {
                        binding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_approval_pending, null)
                        binding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_6f1877, null))
                    }
                    "CLOSED" -> {
                        binding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_closed, null)
                        binding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_084c2e, null))
                    }
                }


                // Each bind sets a fresh listener that captures that row's item, so a reused view
                // opens the report it currently shows.
                binding.root.setOnClickListener {
                    startActivity(
                        Intent(
                            requireContext(),
                            DisputeReportsDetailsActivity::class.java
                        ).apply {
                            putExtras(Bundle().apply { putParcelable("data", item) })
                        }
                    )
                }
            }
        } else {
            mBinding.rvDisputeReports.visibility = View.GONE
            mBinding.tvEmpty.visibility = View.VISIBLE
        }
    }

    companion object {

        private const val DISPUTE_REPORTS = "DISPUTE_REPORTS"
        private const val POSITION = "POSITION"
        /**
         * Packs the tab's reports, tab index and account number into the arguments. A null list is
         * stored as an empty ArrayList, so onViewCreated finds the DISPUTE_REPORTS key and shows
         * the empty view.
         */
        fun getInstance(
            reports: List<DisputeReport>?,
            position:Int,
            accountNumber:String
        ): DisputeReportsFragment {
            val fragment = DisputeReportsFragment()
            val bundle = Bundle()
            bundle.putParcelableArrayList(
                DISPUTE_REPORTS,
                ArrayList<DisputeReport>(reports ?: emptyList())
            )
            bundle.putInt(POSITION,position)
            bundle.putString("accountNumber",accountNumber)
            fragment.arguments = bundle
            return fragment
        }
    }
}
