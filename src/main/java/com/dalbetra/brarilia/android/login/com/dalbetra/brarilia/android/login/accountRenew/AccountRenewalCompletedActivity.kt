/*
 * Shows the final screen after an account renewal. onCreate reads a "message" and a "code" extra
 * from the intent. The message replaces the description text, and the code decides which dashboard
 * the button opens. The toolbar's navigation icon is removed and back presses are ignored, so the
 * dashboard button is the screen's only exit.
 */
package com.dalbetra.brarilia.android.login.com.dalbetra.brarilia.android.login.accountRenew

import android.os.Bundle
import com.dalbetra.banksmart.android.core.base.BaseActivity
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.login.R
import com.dalbetra.brarilia.android.login.databinding.ActivityAccountRenewalCompletedBinding

class AccountRenewalCompletedActivity : BaseActivity<ActivityAccountRenewalCompletedBinding>() {

    /**
     * Only "ACCOUNT_HOLDER" and "WALLET_ACCOUNT" are matched. Any other value, including the
     * initial empty string, opens the non-account-holder dashboard.
     */
    private var routeCode = ""

    override fun getLayoutId(): Int =
        R.layout.activity_account_renewal_completed

    override fun setupViews() {
        mBinding.toolbar.pageTitle.text = getString(R.string.lg_label_renew_success)
        // Clearing the icon removes the toolbar's back arrow, which matches the ignored back
        // press.
        mBinding.toolbar.myToolbar.navigationIcon = null

    }

    override fun setupEventListeners() {
        mBinding.btnGoToDashboard.setOnClickListener {
            if (routeCode == "ACCOUNT_HOLDER") {
                Router.getInstance(this).openAccountHolderDashboard()
            } else if (routeCode == "WALLET_ACCOUNT") {
                Router.getInstance(this).openWalletUserDashboard()
            } else {
                Router.getInstance(this).openNonAccountHolderDashboard()
            }
        }
    }

    override fun setupObservers() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            val message = intent.getStringExtra("message")!!
            routeCode = intent.getStringExtra("code")!!
            // An empty message keeps the text already set in the layout.
            if (message.isNotEmpty()) {
                mBinding.tvDescriptionInvoice.text = message
            }
        }
    }

    /**
     * super is not called, so the system back action never finishes this activity.
     */
    override fun onBackPressed() {
        // disabled
    }
}
