/*
 * Opens the insufficient-balance result screen for a loan prepayment, reusing the toolbar and
 * fragment container of PrePaymentSettlementTimeoutContainerActivityV2. It reads a map from the
 * "data" bundle extra of the launching intent and copies its title, loan number and message into
 * inherited fields. It then packs them into a PrepaymentApiV2 and shows
 * PrepayInsufficientBalanceFragmentV2. Without that extra, no fragment is placed.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.insufficient_balance

import android.os.Bundle
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.timeout.PrePaymentSettlementTimeoutContainerActivityV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

class PrepayInsufficientBalanceActivityV2 : PrePaymentSettlementTimeoutContainerActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val dataSerialized = bundle?.getSerializable("data")
            // The bundle must hold a Map under "data"; a missing bundle or value makes this
            // non-null cast throw.
            val data = dataSerialized as Map<*, *>
            // toString on an absent key yields the text "null", not a null value.
            titleText = data["title"].toString()
            loanNumber = data["loanNumber"].toString()
            message = data["message"] as String?
            mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_v2_settle_loan)
            val prepaymentApi = PrepaymentApiV2()
            // The message is required: if the map lacks one, the !! throws here.
            prepaymentApi.message = message!!
            prepaymentApi.title = titleText
            prepaymentApi.loanNumber = loanNumber
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.fragmentContainer.id,
                    PrepayInsufficientBalanceFragmentV2.getInstance(prepaymentApi)
                ).commit()
        }
    }
}
