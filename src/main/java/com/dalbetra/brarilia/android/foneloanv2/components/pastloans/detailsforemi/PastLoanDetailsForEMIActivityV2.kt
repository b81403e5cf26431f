/*
 * Hosts the EMI past-loan details screen. It reads a loan number and an optional code from the
 * launching intent's "data" bundle and shows PastLoanDetailsForEMIFragmentV2 for that loan number.
 * The code then decides where the toolbar icon leads.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.pastloans.detailsforemi

import android.os.Bundle
import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanBaseActivityWithToolbarV2

class PastLoanDetailsForEMIActivityV2 : FoneLoanBaseActivityWithToolbarV2() {

    private var loanNumber: String? = null
    private var code: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_v2_title_my_loan_details)

        // If a key is missing from the map, its field stays null, and the fragment then receives a
        // null loan number.
        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val param = bundle?.getSerializable("data") as Map<*, *>
            if (param.containsKey("LOAN_NUMBER")) loanNumber = param["LOAN_NUMBER"].toString()
            if (param.containsKey("CODE")) code = param["CODE"].toString()
        }

        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.fragmentContainer.id,
                PastLoanDetailsForEMIFragmentV2.getInstance(loanNumber)
            )
            .commit()

    }

    override fun onToolbarIconClicked() {
        // A null code compares as unequal here, so it takes the default toolbar action.
        if (code.equals("PREPAY_EMI")) {
            Router.getInstance(this).upToClearTask(dashboardHomePage())
        } else {
            super.onToolbarIconClicked()
        }
    }
}
