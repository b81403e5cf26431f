package com.dalbetra.brarilia.android.fund_transfer.linkedaccount.action

import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.brarilia.android.fund_transfer.R
import com.dalbetra.brarilia.android.fund_transfer.databinding.ActivityLinkAccountActionCompleteBinding

/**
 * The end of enabling or disabling a linked service: the server's message, and whether the service
 * is now disabled ("STATUS" is the status before the change: "Y" after a disable) or enabled.
 */
class LinkAccountActionCompleteActivity : BaseActivity<ActivityLinkAccountActionCompleteBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_link_account_action_complete

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.fd_ft_linked_services)
        mBinding.tvTitle.setText(
            if (intent.getStringExtra("STATUS").equals("Y", true)) R.string.title_linked_service_disabled
            else R.string.title_linked_service_enabled
        )
        mBinding.tvMessage.text = intent.getStringExtra("message").orEmpty()
    }

    override fun setupEventListeners() {
        mBinding.toolbar.myToolbar.setNavigationOnClickListener { finish() }
        mBinding.btnDone.setOnClickListener { finish() }
    }

    override fun setupObservers() {}
}
