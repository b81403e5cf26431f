/*
 * Shows the full details of one dispute report passed in the launching intent's "data" extra.
 * onCreate prepares the RecyclerView and reads the DisputeReport. setupData then fills the header
 * with the account number, stage image and stage chip. Last, five label/value rows from
 * getConfirmationData are bound through a GenericRecyclerAdapter using RowConfirmationVm. The chip
 * styling matches the per-row styling in DisputeReportsFragment, which is the screen that opens
 * this activity.
 */
package com.dalbetra.brarilia.android.settings.dispute_reports

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.databinding.RowConfirmationBinding
import com.dalbetra.banksmart.android.core.domain.model.ConfirmationModel
import com.dalbetra.banksmart.android.core.domain.model.DisputeReport
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.banksmart.android.core.vm.confirmation.RowConfirmationVm
import com.dalbetra.brarilia.android.settings.R
import com.dalbetra.brarilia.android.settings.databinding.ActivityDisputeReportsConfirmationBinding
import androidx.core.content.res.ResourcesCompat

class DisputeReportsDetailsActivity : BaseActivity<ActivityDisputeReportsConfirmationBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_dispute_reports_confirmation

    override fun setupViews() {
        // Only the toolbar title is set here; everything that depends on the report is filled in
        // onCreate.
        mBinding.toolbar.pageTitle.text = getString(R.string.fe_sett_title_txn_dispute_details)
    }

    override fun setupObservers() {}

    override fun setupEventListeners() {
        // The toolbar's navigation icon behaves like the system back action and leaves this
        // screen.
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.rvConfirmation.apply {
            // Tells RecyclerView that adapter changes do not alter its own size, so it can skip a
            // relayout on updates.
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@DisputeReportsDetailsActivity)
        }
        // With no intent there is nothing to show, so the activity finishes and returns before any
        // data is read.
        if (intent == null) {
            finish()
            return
        }
        mBinding.toolbar.root.setBackgroundColor(Color.TRANSPARENT)

        // The !! throws a NullPointerException when the extras are missing or hold no "data"
        // parcelable. DisputeReportsFragment puts the tapped report under this key.
        val disputeReports = intent.extras?.getParcelable<DisputeReport>("data")!!

        setupData(disputeReports)

        val list = getConfirmationData(disputeReports)
        mBinding.rvConfirmation.adapter =
            GenericRecyclerAdapter(list, R.layout.row_confirmation) { binding: RowConfirmationBinding, item: ConfirmationModel, _ ->
                binding.vm = RowConfirmationVm(item)
            }
    }

    /**
     * Builds the rows in display order: transaction date, report date, dispute amount, transaction
     * amount, channel. Dates and channel are shown as received. Both amounts are formatted with
     * the same report currency.
     */
    private fun getConfirmationData(disputeReports: DisputeReport): MutableList<ConfirmationModel> {
        val list = mutableListOf<ConfirmationModel>()
        list.add(ConfirmationModel(getString(R.string.cr_label_txn_date),disputeReports.txnDate))
        list.add(ConfirmationModel(getString(R.string.cr_label_report_date),disputeReports.creationDate))
        list.add(ConfirmationModel(getString(R.string.label_dispute_amount),AmountFormatUtil.formatAmountWithCurrencyCode(disputeReports.currency,disputeReports.disputeAmount)))
        list.add(ConfirmationModel(getString(R.string.label_transaction_amount),AmountFormatUtil.formatAmountWithCurrencyCode(disputeReports.currency,disputeReports.txnAmount)))
        list.add(ConfirmationModel(getString(R.string.cr_channel),disputeReports.channelName))

        return list
    }

    @SuppressLint("ResourceAsColor")
    private fun setupData(data: DisputeReport) {
        mBinding.tvTxnNumber.text = data.accountNumber
        // An empty URL skips the Glide load and leaves stageImageView as the layout defines it.
        if (data.imageUrl.isNotEmpty()) {
            Glide.with(this).load(data.imageUrl).into(mBinding.stageImageView)
        }
        mBinding.tvStatus.text = data.stage
        // Matching ignores case, so a stage of "Under Review" becomes "UNDER REVIEW" and gets that
        // chip. A stage outside these five still shows its text but keeps the layout's chip
        // background and text color.
        val status = data.stage.uppercase()
        when(status){
            "FILED" -> {
                mBinding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_filed, null)
                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_3e1c96, null))
            }
            "UNDER REVIEW" -> {
                mBinding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_under_reviewed, null)
                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_772917, null))
            }
            "VERIFICATION PENDING" -> {
                mBinding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_verification_pending, null)
                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_164c63, null))
            }
            "APPROVAL PENDING" -> {
                mBinding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_approval_pending, null)
                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_6f1877, null))
            }
            "CLOSED" -> {
                mBinding.tvStatus.background = ResourcesCompat.getDrawable(resources, R.drawable.chip_dispute_closed, null)
                mBinding.tvStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.color_084c2e, null))
            }
        }

    }
}
