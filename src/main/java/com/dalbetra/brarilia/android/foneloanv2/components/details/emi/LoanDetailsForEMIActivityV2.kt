/*
 * Hosts the EMI loan details fragment under a toolbar titled with the loan details string.
 * onCreate reads an optional CODE from a map stored under "data" in the intent's bundle, then puts
 * the fragment in the container. The saved code later decides what the toolbar icon does.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details.emi

import android.os.Bundle

import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanBaseActivityWithToolbarV2

class LoanDetailsForEMIActivityV2 : FoneLoanBaseActivityWithToolbarV2() {
    private var code: String? = null

    override fun getLayoutId(): Int = R.layout.activity_container_with_toolbar_v2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.toolbar.pageTitle.text =
            getString(R.string.foneloan_v2_title_my_loan_details)

        if (intent.hasExtra("data")) {
            val data = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>
            if (data.containsKey("CODE"))
                // toString is called on the map value, so a CODE key mapped to null is stored as
                // the text "null".
                code = data["CODE"].toString()
        }
        // replace removes any fragment already in the container before adding the new instance.
        supportFragmentManager.beginTransaction()
            .replace(
                mBinding.fragmentContainer.id,
                LoanDetailsForEMIFragmentV2.getInstance()
            ).commit()
    }

    override fun onToolbarIconClicked() {
        when {
            // Coming from the prepay EMI flow, go back to the dashboard
            code?.contains("PREPAY_EMI") == true -> {
                Router.getInstance(this).upToClearTask(dashboardHomePage())
            }
            else -> {
                super.onToolbarIconClicked()
            }
        }
    }
}
