/*
 * Shows the success result of a loan prepayment settlement inside the screen frame of
 * LoanApplyCompleteActivityV2. It reads a map from the intent's "data" bundle extra and keeps its
 * title, loan number and message in its own fields. It then copies these into a PrepaymentApiV2,
 * which PrePaymentSettlementSuccessFragmentV2 receives as its arguments. Without the extra, the
 * container stays empty.
 */
package com.dalbetra.brarilia.android.foneloanv2.components.prepayment.complete.success

import android.os.Bundle
import com.dalbetra.brarilia.android.foneloanv2.R
import com.dalbetra.brarilia.android.foneloanv2.components.applyforloan.complete.LoanApplyCompleteActivityV2
import com.dalbetra.brarilia.android.foneloanv2.core.domain.model.PrepaymentApiV2

class PrePaymentSettlementSuccessContainerActivityV2 : LoanApplyCompleteActivityV2() {

    /**
     * The three fields are set only from the intent map, and only when the "data" extra exists.
     */
    private var title = ""
    private var loanNumber = ""
    private var message: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (intent.hasExtra("data")) {
            val bundle = intent.getBundleExtra("data")
            val dataSerialized = bundle?.getSerializable("data")
            // A missing bundle or a value that is not a Map makes this cast throw.
            val data = dataSerialized as Map<*, *>
            // A key absent from the map becomes the text "null" here.
            title = data["title"].toString()
            loanNumber = data["loanNumber"].toString()
            message = data["message"] as String?
            mBinding.toolbar.pageTitle.text = getString(R.string.foneloan_v2_settle_loan)
            val prepaymentApi = PrepaymentApiV2()
            // A null or absent message throws at this !!.
            prepaymentApi.message = message!!
            prepaymentApi.title = title
            prepaymentApi.loanNumber = loanNumber
            supportFragmentManager.beginTransaction()
                .replace(
                    mBinding.fragmentContainer.id,
                    PrePaymentSettlementSuccessFragmentV2.getInstance(
                        prepaymentApi
                    )
                ).commit()
        }
    }
}
