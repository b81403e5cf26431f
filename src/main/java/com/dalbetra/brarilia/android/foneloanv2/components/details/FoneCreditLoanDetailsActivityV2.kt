/*
 * Shows the loan details screen. It sets the toolbar title, reads an optional CODE from the
 * launching intent, and places FoneCreditLoanDetailsFragmentV2 in the container. The stored code
 * later decides whether the toolbar icon clears the task and returns to the dashboard, or uses the
 * base behaviour.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.details

import android.os.Bundle

import com.dalbetra.banksmart.android.core.router.Router
import com.dalbetra.brarilia.android.foneloanv2.components.FoneLoanBaseActivityWithToolbarV2
import com.dalbetra.brarilia.android.foneloanv2.R

class FoneCreditLoanDetailsActivityV2 : FoneLoanBaseActivityWithToolbarV2() {

    /**
     * Stays null unless the intent's map has a CODE key.
     */
    private var code: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_v2_title_my_loan_details)

        if(intent.hasExtra("data")){
            val bundle = intent.getBundleExtra("data")
            // Expects the bundle's "data" entry to be a serialized Map.
            val map = bundle?.getSerializable("data") as Map<*,*>
            if (map.containsKey("CODE")){
                // toString() turns a null map value into the text "null".
                code = map["CODE"].toString()
            }
        }

        // Runs on every onCreate, including recreation, so a new fragment replaces whatever is in
        // the container each time.
        supportFragmentManager.beginTransaction().apply {
            replace(mBinding.fragmentContainer.id, FoneCreditLoanDetailsFragmentV2.getInstance())
            commit()
        }
    }

    override fun onToolbarIconClicked() {
        // Substring match: any code containing PREPAY_ONE_MONTH, such as "X_PREPAY_ONE_MONTH",
        // goes to the dashboard; a null or other code uses the base action.
        if (code?.contains("PREPAY_ONE_MONTH") == true){
            Router.getInstance(this).upToClearTask(dashboardHomePage())
        } else {
            super.onToolbarIconClicked()
        }
    }
}
