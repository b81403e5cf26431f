/*
 * Fills its two text views from intent extras and closes on the done button. Nothing is observed
 * because the screen has no data source beyond the intent.
 */
package com.dalbetra.brarilia.android.promotions.bankpromoproductoffer.dashboardbannerdetails

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.promotions.R
import com.dalbetra.brarilia.android.promotions.databinding.ActivityAccountOpeningRequestedBinding

/**
 * Confirms the customer's interest in a product: the product ("REQUESTED_ACCOUNT") and the bank's
 * answer ("message").
 */
class AccountOpeningRequestedActivity : BaseActivity<ActivityAccountOpeningRequestedBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_account_opening_requested

    override fun setupViews() {
        // orEmpty leaves the view blank instead of failing when the starter omitted either extra.
        mBinding.tvRequestedAccount.text = intent.getStringExtra("REQUESTED_ACCOUNT").orEmpty()
        mBinding.tvMessage.text = intent.getStringExtra("message").orEmpty()
    }

    override fun setupEventListeners() {
        // finish returns to whichever screen started this one.
        mBinding.btnDone.setOnClickListener { finish() }
    }

    override fun setupObservers() {
    }
}
