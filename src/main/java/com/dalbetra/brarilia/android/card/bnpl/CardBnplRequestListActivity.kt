/*
 * Shows the list of BNPL requests. onCreate starts the fetch, and the list emitted by the view
 * model is bound into a recycler with one row per request, or replaced by an empty message when
 * there are none. Each row shows the dates, tenure, card number, formatted amount and a status
 * chip whose tint depends on the status. The request button and the card both route to the
 * CARD_BNPL_TRANSFER form, and toolbar navigation goes back.
 */
package com.dalbetra.brarilia.android.card.bnpl

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.dalbetra.banksmart.android.core.adapter.GenericRecyclerAdapter
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.domain.model.BnplRequestModel
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.banksmart.android.core.utils.AmountFormatUtil
import com.dalbetra.brarilia.android.card.R
import com.dalbetra.brarilia.android.card.databinding.ActivityCardBnplRequestListBinding
import com.dalbetra.brarilia.android.card.databinding.RowCardBnplRequestBinding
import org.koin.android.ext.android.inject

class CardBnplRequestListActivity : BaseActivity<ActivityCardBnplRequestListBinding>() {

    private val cardBnplVm: CardBnplVm by inject()

    override fun getLayoutId(): Int {
        return R.layout.activity_card_bnpl_request_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fetch runs on every onCreate, so a recreated activity fetches again. The result
        // arrives through bnplRequetsList, which is observed in setupObservers.
        cardBnplVm.getBnplRequests()
    }

    override fun setupEventListeners() {
        // The button and the card both open the same transfer form through the router code.
        mBinding.btnBnplRequest.setOnClickListener {
            Router.getInstance(this).route("CARD_BNPL_TRANSFER")
        }
        mBinding.cdBnplRequest.setOnClickListener {
            Router.getInstance(this).route("CARD_BNPL_TRANSFER")
        }
        mBinding.toolbar.myToolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    override fun setupObservers() {
        cardBnplVm.loading.observe(this, loadingObs)
        cardBnplVm.bnplRequetsList.observe(this) {
            // A new adapter is built on each emission, so the rows follow the latest list. An
            // empty list hides the recycler and shows tvEmpty instead.
            if (it.isNotEmpty()) {
                mBinding.rvBnplRequest.isVisible = true
                mBinding.tvEmpty.isVisible = false
                mBinding.rvBnplRequest.adapter =
                    GenericRecyclerAdapter(
                        it,
                        R.layout.row_card_bnpl_request
                    ) { b: RowCardBnplRequestBinding, item: BnplRequestModel, _ ->
                        run {
                            b.requestedDateValue.text = item.requestedDate
                            b.txnDateValue.text = item.txnDate
                            b.tenureValue.text = item.duration
                            b.statusValue.text = item.status
                            b.cardNumberValue.text = item.cardNumber
                            // Each amount is formatted with its own currency code rather than a
                            // fixed one.
                            b.amountValue.text = AmountFormatUtil.formatAmountWithCurrencyCode(
                                item.currencyCode,
                                item.amount
                            )
                            // Picks the chip tint. PENDING and any unrecognised status use
                            // chip_warning, APPROVED uses color_success, and REJECTED uses
                            // color_failure. For example, a status of CANCELLED gets the warning
                            // tint. Matching is exact and case-sensitive, so "approved" in lower
                            // case also falls to warning.
                            when (item.status) {
                                "PENDING" -> ColorStateList.valueOf(ContextCompat.getColor(this@CardBnplRequestListActivity, R.color.chip_warning))
                                "APPROVED" -> ColorStateList.valueOf(ContextCompat.getColor(this@CardBnplRequestListActivity, R.color.color_success))
                                "REJECTED" -> ColorStateList.valueOf(ContextCompat.getColor(this@CardBnplRequestListActivity, R.color.color_failure))
                                else -> ColorStateList.valueOf(ContextCompat.getColor(this@CardBnplRequestListActivity, R.color.chip_warning))
                            }.apply {
                                b.statusValue.backgroundTintList = this
                            }
                        }
                    }
            } else {
                mBinding.rvBnplRequest.isVisible = false
                mBinding.tvEmpty.isVisible = true
            }
        }
    }

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.cr_label_bnpl_requests)
    }
}
