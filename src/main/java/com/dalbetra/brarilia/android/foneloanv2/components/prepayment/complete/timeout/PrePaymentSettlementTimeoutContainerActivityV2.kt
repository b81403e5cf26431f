/*
 * Opens the timeout screen for a loan settlement. It reads a serialized map from the "data" bundle
 * extra and copies its title, loan number and message into a PrepaymentApiV2. It then shows
 * PrePaymentSettlementTimeoutFragmentV2 with that model inside the fragment container it inherits.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.timeout

import android.os.Bundle
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

open class PrePaymentSettlementTimeoutContainerActivityV2 : LoanApplyCompleteActivityV2() {
    /**
     * These fields are protected so that subclasses can read the values parsed in onCreate.
     */
    protected var titleText: String = ""
    protected var loanNumber: String = ""
    protected var message: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the intent has no "data" extra, the screen keeps only the base layout, and no
        // toolbar title or fragment is set.
        if (intent.hasExtra("data")) {
            val map = intent.getBundleExtra("data")?.getSerializable("data") as Map<*, *>

            // Calling toString() on a missing key gives the text "null", so title and loan number
            // are never null here. The message is cast instead, so it can stay null.
            titleText = map["title"].toString()
            loanNumber = map["loanNumber"].toString()
            message = map["message"] as String?

            mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_v2_settle_loan)
            val prepaymentApi = PrepaymentApiV2().apply {
                this.message = this@PrePaymentSettlementTimeoutContainerActivityV2.message!!
                this.title = titleText
                this.loanNumber = this@PrePaymentSettlementTimeoutContainerActivityV2.loanNumber
            }
            // replace swaps out any fragment already in the container, so running onCreate again
            // does not stack a second copy.
            supportFragmentManager.beginTransaction().replace(
                mBinding.fragmentContainer.id,
                PrePaymentSettlementTimeoutFragmentV2.getInstance(prepaymentApi)
            ).commit()
        }
    }
}
