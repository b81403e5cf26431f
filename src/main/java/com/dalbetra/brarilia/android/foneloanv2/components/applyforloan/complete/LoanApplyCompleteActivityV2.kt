package com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete

import android.os.Bundle
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanBaseActivityWithToolbarV2

/**
 * The end of a fone credit application (FONECREDIT_APPLY_FOR_LOAN_COMPLETE): the loan applied for.
 * The prepayment result screens extend it and put their own result in its container instead; back
 * leads to the dashboard, as the result screens' buttons do.
 */
open class LoanApplyCompleteActivityV2 : FoneLoanBaseActivityWithToolbarV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_title_apply_for_loan)
        if (savedInstanceState == null && javaClass == LoanApplyCompleteActivityV2::class.java) {
            supportFragmentManager.beginTransaction()
                .replace(mBinding.fragmentContainer.id, LoanApplyCompleteFragmentV2.getInstance())
                .commit()
        }
    }

    override fun onToolbarIconClicked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        com.dalbetra.banksmart.android.core.router.Router.getInstance(this).upToClearTask(dashboardHomePage())
    }
}
