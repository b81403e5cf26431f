/*
 * Hosts the past-loan details screen. It reads a loan number and an optional code from a
 * serialized map in the intent's "data" bundle. It passes the loan number to
 * PastLoanDetailsFragmentV2 and uses the code to decide where the toolbar icon leads.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans.details

import android.os.Bundle
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanBaseActivityWithToolbarV2
import com.dalbetra.brarilia.android.foneloanv2.databinding.ActivityContainerWithToolbarV2Binding

class PastLoanDetailsActivityV2 : FoneLoanBaseActivityWithToolbarV2() {
    private var code: String? = null
    private var loanNumber: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbar.pageTitle.text =
            getString(R.string.foneloan_v2_title_my_loan_details)
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val data = bundle?.getSerializable("data") as Map<*, *>
            if (data.containsKey("LOAN_NUMBER")) {
                loanNumber = data["LOAN_NUMBER"].toString()
            }
            if (data.containsKey("CODE")) {
                code = data["CODE"].toString()
            }
        }

        // When the intent has no "data" extra, both fields stay null and the fragment receives a
        // null loan number.
        supportFragmentManager.beginTransaction().replace(mBinding.fragmentContainer.id,
            PastLoanDetailsFragmentV2.getInstance(loanNumber)).commit()
    }

    override fun onToolbarIconClicked() {
        // Only the PREPAY_ONE_MONTH code clears the task back to the dashboard home page. A null
        // code compares as false, so it and any other code fall through to the base handling.
        if (code.equals("PREPAY_ONE_MONTH")) {
            Router.getInstance(this@PastLoanDetailsActivityV2).upToClearTask(dashboardHomePage())
        } else {
            super.onToolbarIconClicked()
        }
    }
}
